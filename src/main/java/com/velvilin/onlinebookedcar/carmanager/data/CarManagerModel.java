/*
 * Generic response envelope whose Gson-mapped status, message, timestamp and data fields let one
 * class wrap any payload type T.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import com.google.gson.annotations.SerializedName;

public class CarManagerModel<T> {

    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("timestamp")
    public long timestamp;
    @SerializedName("data")
    public T data;


    /**
     * Success means the status equals exactly 200; any other code, including other 2xx values,
     * counts as failure.
     */
    public boolean isSuccess() {
        return status == 200;
    }

    @Override
    public String toString() {
        return "CarManagerModel{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", timeStamp=" + timestamp +
                ", data=" + data +
                '}';
    }

}
