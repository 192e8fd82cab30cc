package com.x.m.r.pay;

/** The result of a payment: state "0000" paid, "1003" no pay client; message the client's text. */
public interface PayCallback {
    void onPayResult(String state, String message);
}
