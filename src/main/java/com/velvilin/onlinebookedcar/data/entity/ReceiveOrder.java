/*
 * Holds one incoming order read from JSON through Gson's @SerializedName keys. It also has
 * unannotated fields, which Gson matches by their own names by default.
 */
package com.velvilin.onlinebookedcar.data.entity;

import com.google.gson.annotations.SerializedName;

public final class ReceiveOrder {

    @SerializedName("order_num")
    public String orderNum;
    @SerializedName("flag")
    public int flag;
    @SerializedName("passenger_phone")
    public String passengerPhone;
    @SerializedName("start_addr")
    public String startAddr;
    @SerializedName("appointment_time")
    public String appointmentTime;
    @SerializedName("gratuity")
    public String gratuity;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("user_id")
    public String userId;
    /**
     * latitude and longitude are doubles, unlike start_point and end_point, which stay strings.
     */
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("end_addr")
    public String endAddr;
    @SerializedName("plan_point")
    public String planPoint;
    /**
     * isAppointment and isCarpool are ints, so a key missing from the JSON leaves them at 0.
     */
    @SerializedName("is_appointment")
    public int isAppointment;
    @SerializedName("is_carpool")
    public int isCarpool;
    @SerializedName("end_point")
    public String endPoint;
    @SerializedName("start_point")
    public String startPoint;

    @SerializedName("passenger_number")
    public int passengerNumber;

    public long pushTime;

    /**
     * Every new ReceiveOrder starts with 16 here; a JSON key "time" would override it.
     */
    public int time = 16;

    public float distance;
    public float distanceStart;

    /**
     * Prints thirteen fields, quoting even the ints flag, isAppointment and isCarpool. The three
     * point strings, passenger count, push time, time and both distances are omitted.
     */
    @Override public String toString() {
        return "ReceiveOrder{" +
            "orderNum='" + orderNum + '\'' +
            ", flag='" + flag + '\'' +
            ", passengerPhone='" + passengerPhone + '\'' +
            ", startAddr='" + startAddr + '\'' +
            ", appointmentTime='" + appointmentTime + '\'' +
            ", gratuity='" + gratuity + '\'' +
            ", createTime='" + createTime + '\'' +
            ", userId='" + userId + '\'' +
            ", latitude=" + latitude +
            ", longitude=" + longitude +
            ", endAddr='" + endAddr + '\'' +
            ", isAppointment='" + isAppointment + '\'' +
            ", isCarpool='" + isCarpool + '\'' +
            '}';
    }
}
