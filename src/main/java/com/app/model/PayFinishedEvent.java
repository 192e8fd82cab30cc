/*
 * Holds a FullOrderInfo set through a setter that returns this; it starts as null because no
 * constructor assigns it.
 */
package com.app.model;

import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;

public class PayFinishedEvent {
    FullOrderInfo fullOrderInfo;

    public PayFinishedEvent setFullOrderInfo(FullOrderInfo fullOrderInfo) {
        this.fullOrderInfo = fullOrderInfo;
        return this;
    }

    @Override
    public String toString() {
        // Prints the held FullOrderInfo by string concatenation, so a null value appears as the
        // text null.
        return "Event_PayFinished{" +
                "fullOrderInfo=" + fullOrderInfo +
                '}';
    }

    public FullOrderInfo getFullOrderInfo() {
        return fullOrderInfo;
    }
}
