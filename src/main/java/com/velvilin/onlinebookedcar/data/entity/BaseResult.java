/*
 * Base for server responses. Gson maps the status, errmsg, timestamp, attach and sign keys onto
 * these fields, and subclasses add their own result field. isSuccess and isTokenError classify the
 * status code text.
 */
package com.velvilin.onlinebookedcar.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 基础的返回结果，原则上任何结果都要从这里继承
 */
public class BaseResult implements Serializable {
    /**
     * 成功代码
     */
    public final static String SUCCESS_CODE = "10000";
    /**
     * token出错
     */
    public final static String TOKEN_ERROR = "102";

    /**
     * isTokenError also treats this code as a token error.
     */
    public final static String AUTHORIZE_ERROR = "105";
    /**
     * 服务器端返回的状态码，获取到正确信息的情况下为 10000，其余情况为错误代码
     */
    @SerializedName("status")
    public String statusCode;

    @SerializedName("errmsg")
    public String errorMsg;

    @SerializedName("timestamp")
    public long timeStamp;

    //返回值
    @SerializedName("attach")
    public String attach;
    //签名
    @SerializedName("sign")
    public String sign;

    /**
     * 判断请求是否成功
     *
     * @return 如果请求成功，返回true, 如果出错，返回false
     */
    public boolean isSuccess() {
        // The constant goes first, so a null statusCode yields false instead of throwing.
        return SUCCESS_CODE.equals(statusCode);
    }

    /**
     * 判断是否是token错误
     *
     * @return 如果是，返回true, 不是返回false
     */
    public boolean isTokenError() {
        // True for "102" or "105"; any other code, including null, gives false.
        return TOKEN_ERROR.equals(statusCode) || AUTHORIZE_ERROR.equals(statusCode);
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "statusCode='" + statusCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", attach='" + attach + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
