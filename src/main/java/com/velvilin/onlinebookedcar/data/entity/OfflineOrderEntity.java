/*
 * Holds one order as flat public fields: ids, passenger and driver contact details, addresses,
 * amounts, times, comment data and a nested CancelInfoEntity. Both classes are Serializable and
 * have no methods, so values are read and written directly.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class OfflineOrderEntity implements Serializable {

    public String orderId;
    public String orderNum;
    public String passengerId;
    public String passengerPhone;
    public String passengerName;
    public String passengerCover;
    public String orderType;
    /**
     * Six fields are ints (flag, orderState, isCarpool, isNotifyChangePassenger, createOrderMode,
     * isChangePassenger) and default to 0. Amounts, distances and times are all Strings and need
     * parsing before arithmetic.
     */
    public int flag;
    public int orderState;
    public String orderStateZh;
    public String startAddress;
    public String startPoint;
    public String endAddress;
    public String endPoint;
    public String preDistance;
    public String changePassengerName;
    public String preCouponAmount;
    public String factTime;
    public String driverId;
    public String driverPhone;
    public String driverName;
    public String driverCover;
    public String carModel;
    public String preTime;
    public String factDistance;
    public String waitTime;
    public int isCarpool;
    public String passengerNumber;
    public String driverPoint;
    public String gratuity;
    public String driverServerScore;
    public String commentScore;
    public String commentContent;
    public String commentTime;
    /**
     * cancelInfo stays null unless assigned, so it must be checked before its three string fields
     * are read.
     */
    public CancelInfoEntity cancelInfo;
    public String orderAmount;
    public int isNotifyChangePassenger;
    public int createOrderMode;
    public String getTime;
    public String startTime;
    public String endTime;
    public String driverArriveTime;
    public String createTime;
    public int isChangePassenger;
    public String routePlanning;
    public String expireStep;
    public String prePrice;
    public String expireTime;
    public String numberPlate;

    public static class CancelInfoEntity implements Serializable {

        public String cancelReason;
        public String cancelTime;
        public String cancelStep;
    }
}
