/*
 * Generic envelope for a server response whose fields Gson fills from the JSON keys named in the
 * SerializedName annotations, with the payload held in result as type T. isSuccess checks the
 * numeric status against 10000, while isTokenError turns the status into a String and tests it
 * against the two error codes.
 */
package com.velvilin.onlinebookedcar.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServerModel<T> implements Serializable {
    public static final String SUCCESS_CODE = "10000";
    public static final String TOKEN_ERROR = "102";
    public static final String AUTHORIZE_ERROR = "105";

    @SerializedName("status")
    public int statusCode;
    @SerializedName("errmsg")
    public String errorMsg;
    @SerializedName("timestamp")
    public long timeStamp;
    @SerializedName("attach")
    public String attach;
    @SerializedName("sign")
    public String sign;
    @SerializedName("result")
    public T result;


    public boolean isSuccess() {
        return statusCode == 10000;
    }

    public boolean isTokenError() {
        String code = String.valueOf(statusCode);
        // Example: status 105 becomes "105" and matches AUTHORIZE_ERROR, giving true; status 10000
        // becomes "10000" and matches neither, giving false.
        return TOKEN_ERROR.equals(code) || AUTHORIZE_ERROR.equals(code);
    }

    @Override
    public String toString() {
        return "ServerModel{" +
                "statusCode=" + statusCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", timeStamp=" + timeStamp +
                ", attach='" + attach + '\'' +
                ", sign='" + sign + '\'' +
                ", result=" + result +
                '}';
    }
}
