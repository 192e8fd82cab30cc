/*
 * Holds a date string and a long pushTime with getters and a toString; with no setters, the fields
 * can only be assigned by code in the same package or by reflection.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * Log文件名获取
 */

public class LogInfoBean {

    String date;
    long pushTime;

    public String getDate() {
        return date;
    }

    public long getPushTime() {
        return pushTime;
    }

    @Override
    public String toString() {
        return "LogInfoBean{" +
                "date='" + date + '\'' +
                ", pushTime=" + pushTime +
                '}';
    }
}
