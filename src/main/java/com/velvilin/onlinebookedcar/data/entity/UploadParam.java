/*
 * Holds one sign value, which can be set but has no getter here.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class UploadParam {
    String sign;
    public void setSign(String sign) {
        this.sign = sign;
    }
}
