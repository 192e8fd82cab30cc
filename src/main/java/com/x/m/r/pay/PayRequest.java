package com.x.m.r.pay;

/** One payment: payType "01" WeChat, "02" Alipay; data the server's pay data as JSON. */
public class PayRequest {

    private String payType;
    private String data;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
