/*
 * Holds the same int code and AppointmentOrderEntity message pair as AppointmentCodeEvent, with
 * the same constructor and accessors, but the two classes are unrelated types and cannot be used
 * in place of each other.
 */
package com.app.model;

import com.velvilin.onlinebookedcar.data.entity.AppointmentOrderEntity;
import com.velvilin.onlinebookedcar.data.entity.BaseEMMessage;

public class AppointmentCodeMessage {

    /**
     * Package-private like its counterpart, so same-package code can write it directly.
     */
    int code;
    BaseEMMessage<AppointmentOrderEntity> message;

    public AppointmentCodeMessage(int code, BaseEMMessage<AppointmentOrderEntity> message) {
        this.code = code;
        this.message = message;
    }

    public BaseEMMessage<AppointmentOrderEntity> getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(BaseEMMessage<AppointmentOrderEntity> message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
