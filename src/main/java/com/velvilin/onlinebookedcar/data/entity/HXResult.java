/*
 * Plain holder for a message result with public fields matching the keys in the sample below;
 * toString prints all six, quoting the four strings.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 消息统一中的Result
 */

public class HXResult {


    /**
     * success : 0
     * message : 成功
     * value : 1
     * status : delete_success
     * count : 1
     * total : 0.01
     */

    public int success;
    public String message;
    public String value;
    public String status;
    public String count;
    /**
     * total is a double, so the sample 0.01 is held as a binary approximation.
     */
    public double total;

    @Override
    public String toString() {
        return "HXResult{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", value='" + value + '\'' +
                ", status='" + status + '\'' +
                ", count='" + count + '\'' +
                ", total=" + total +
                '}';
    }
}
