/*
 * Serializable response shape: an envelope of attach, errmsg, sign, status and timestamp around a
 * nested ResultBean that holds success and its own timestamp. It has only getters and setters, so
 * what any status or success value means is decided by callers.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class TimeStempBean implements Serializable{

    private String attach;
    private String errmsg;
    private ResultBean result;
    private String sign;
    private int status;
    /**
     * An int, so it holds only values up to Integer.MAX_VALUE; it is separate from
     * ResultBean.timestamp, and nothing here links the two.
     */
    private int timestamp;

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public static class ResultBean implements Serializable{

        private int success;
        private int timestamp;

        public int getSuccess() {
            return success;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }
    }
}
