/*
 * Wraps a single BaseEMMessage of AppointmentOrderEntity, set at construction and replaceable
 * through setMessage.
 */
package com.app.model;

import com.velvilin.onlinebookedcar.data.entity.AppointmentOrderEntity;
import com.velvilin.onlinebookedcar.data.entity.BaseEMMessage;

public class AppointmentMessageHolder {

    public AppointmentMessageHolder(BaseEMMessage<AppointmentOrderEntity> message) {
        this.message = message;
    }

    /**
     * Private even though it is declared after the constructor, so access goes only through the
     * accessors; no null check is made.
     */
    private BaseEMMessage<AppointmentOrderEntity> message;

    public BaseEMMessage<AppointmentOrderEntity> getMessage() {
        return message;
    }

    public void setMessage(BaseEMMessage<AppointmentOrderEntity> message) {
        this.message = message;
    }
}
