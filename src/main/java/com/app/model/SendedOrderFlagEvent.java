/*
 * Couples a boolean flag with a SendedOrder; both setters return this, so a new instance can be
 * filled in one chained expression.
 */
package com.app.model;

import com.velvilin.onlinebookedcar.data.entity.SendedOrder;

public class SendedOrderFlagEvent {

    /**
     * Defaults to false until setFlag is called.
     */
    boolean flag;
    SendedOrder sendedOrder;

    public SendedOrderFlagEvent setSendedOrder(SendedOrder sendedOrder) {
        this.sendedOrder = sendedOrder;
        return this;
    }

    public boolean isFlag() {
        return flag;
    }

    public SendedOrderFlagEvent setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public SendedOrder getSendedOrder() {
        return sendedOrder;
    }
}
