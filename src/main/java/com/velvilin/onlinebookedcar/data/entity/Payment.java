package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * Answer to starting a service-fee payment. When errCode is "SUCCESS", appPayRequest is handed,
 * as JSON, to the pay SDK.
 */
public class Payment implements Serializable {

    private String errCode;
    private PayData appPayRequest;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public PayData getAppPayRequest() {
        return appPayRequest;
    }

    public void setAppPayRequest(PayData appPayRequest) {
        this.appPayRequest = appPayRequest;
    }

    /**
     * The payment SDK's request data; the app does not read into it, it hands it on.
     */
    public static class PayData implements Serializable {
        private String merOrderId;
    }
}
