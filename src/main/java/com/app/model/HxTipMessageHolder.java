/*
 * Wraps a BaseEMMessage typed with HXTipBean, set by the constructor and replaceable through
 * setMessage.
 */
package com.app.model;

import com.velvilin.onlinebookedcar.data.entity.BaseEMMessage;
import com.velvilin.onlinebookedcar.data.entity.HXTipBean;

public class HxTipMessageHolder {

    public HxTipMessageHolder(BaseEMMessage<HXTipBean> message) {
        this.message = message;
    }

    /**
     * Package-private, so same-package code can bypass the accessors.
     */
    BaseEMMessage<HXTipBean> message;



    public void setMessage(BaseEMMessage<HXTipBean> message) {
        this.message = message;
    }

    public BaseEMMessage<HXTipBean> getMessage() {
        return message;
    }
}
