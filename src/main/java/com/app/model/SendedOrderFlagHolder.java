/*
 * Pairs a SendedOrder with a boolean flag through setters that return this, matching
 * SendedOrderFlagEvent without sharing a type with it.
 */
package com.app.model;

import com.velvilin.onlinebookedcar.data.entity.SendedOrder;

public class SendedOrderFlagHolder {

    /**
     * Null until setSendedOrder runs; flag defaults to false.
     */
    SendedOrder sendedOrder;
    boolean flag;

    public SendedOrderFlagHolder setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public boolean isFlag() {
        return flag;
    }

    public SendedOrderFlagHolder setSendedOrder(SendedOrder sendedOrder) {
        this.sendedOrder = sendedOrder;
        return this;
    }

    public SendedOrder getSendedOrder() {
        return sendedOrder;
    }
}
