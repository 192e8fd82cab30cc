/*
 * Serializable record with travelStatus, the notUseLoction and locationError flags, a list of
 * points, pointSize, travelDis, time and locationTime. It has only getters and setters, and
 * nothing here computes one field from another.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

public class TestLog implements Serializable {

    String travelStatus;
    boolean notUseLoction;
    boolean locationError;
    /**
     * Each point is itself a list of strings; the class sets no count or format for the entries of
     * a point.
     */
    List<List<String>> pointList;
    /**
     * Stored on its own; this class does not keep it in step with pointList.
     */
    int pointSize;
    float travelDis;
    String time;
    String locationTime;

    public boolean isLocationError() {
        return locationError;
    }

    public void setLocationError(boolean locationError) {
        this.locationError = locationError;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public String getTravelStatus() {
        return travelStatus;
    }

    public void setTravelStatus(String travelStatus) {
        this.travelStatus = travelStatus;
    }

    public boolean isNotUseLoction() {
        return notUseLoction;
    }

    public void setNotUseLoction(boolean notUseLoction) {
        this.notUseLoction = notUseLoction;
    }

    public List<List<String>> getPointList() {
        return pointList;
    }

    public void setPointList(List<List<String>> pointList) {
        this.pointList = pointList;
    }

    public int getPointSize() {
        return pointSize;
    }

    public void setPointSize(int pointSize) {
        this.pointSize = pointSize;
    }

    public float getTravelDis() {
        return travelDis;
    }

    public void setTravelDis(float travelDis) {
        this.travelDis = travelDis;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints six of the eight fields; locationError and locationTime do not appear in the
        // output.
        return "TestLog{" +
                "travelStatus='" + travelStatus + '\'' +
                ", notUseLoction=" + notUseLoction +
                ", pointList=" + pointList +
                ", pointSize=" + pointSize +
                ", travelDis=" + travelDis +
                ", time='" + time + '\'' +
                '}';
    }
}
