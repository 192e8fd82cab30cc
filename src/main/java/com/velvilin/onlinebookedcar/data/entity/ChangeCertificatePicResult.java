package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * Answer to replacing a certificate photo; value is only logged.
 */
public class ChangeCertificatePicResult implements Serializable {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
