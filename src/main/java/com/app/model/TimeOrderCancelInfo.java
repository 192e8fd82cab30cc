/*
 * Pairs a FullOrderInfo with a String cancelInfo; only setFullOrderInfo returns this, so
 * setCancelInfo has to be the last call in a chain.
 */
package com.app.model;

import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;

public class TimeOrderCancelInfo {

    FullOrderInfo fullOrderInfo;
    String cancelInfo;

    public void setCancelInfo(String cancelInfo) {
        this.cancelInfo = cancelInfo;
    }

    public FullOrderInfo getFullOrderInfo() {
        return fullOrderInfo;
    }

    @Override
    public String toString() {
        // Uses the same Event_TimeOrderCancel prefix as TimeOrderCancelEvent, so log lines from
        // the two classes are told apart by their field names, not by the prefix.
        return "Event_TimeOrderCancel{" +
                "fullOrderInfo=" + fullOrderInfo +
                ", cancelInfo='" + cancelInfo + '\'' +
                '}';
    }

    public String getCancelInfo() {
        return cancelInfo;
    }

    public TimeOrderCancelInfo setFullOrderInfo(FullOrderInfo fullOrderInfo) {
        this.fullOrderInfo = fullOrderInfo;
        return this;
    }
}
