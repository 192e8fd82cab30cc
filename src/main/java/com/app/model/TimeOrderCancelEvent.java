/*
 * Bundles a SendedOrder with a FullOrderInfo, each filled through a setter that returns this; no
 * constructor sets either, so both start as null.
 */
package com.app.model;

import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;

public class TimeOrderCancelEvent {
    SendedOrder sendedOrder;
    FullOrderInfo fullOrderInfo;

    public TimeOrderCancelEvent setSendedOrder(SendedOrder sendedOrder) {
        this.sendedOrder = sendedOrder;
        return this;
    }

    public SendedOrder getSendedOrder() {
        return sendedOrder;
    }

    @Override
    public String toString() {
        // Labels the SendedOrder as sendedOrderInfo in the text, so the log output does not match
        // the field name.
        return "Event_TimeOrderCancel{" +
                "sendedOrderInfo=" + sendedOrder +
                ", fullOrderInfo=" + fullOrderInfo +
                '}';
    }

    public TimeOrderCancelEvent setFullOrderInfo(FullOrderInfo fullOrderInfo) {
        this.fullOrderInfo = fullOrderInfo;
        return this;
    }

    public FullOrderInfo getFullOrderInfo() {
        return fullOrderInfo;
    }
}
