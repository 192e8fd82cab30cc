/*
 * Holds a float mileTotal and a double slowTime behind getters and setters; both read as zero
 * until set.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class MileData {
    private float mileTotal;
    private double slowTime;

    public float getMileTotal() {
        return mileTotal;
    }

    public double getSlowTime() {
        return slowTime;
    }

    public void setMileTotal(float mileTotal) {
        this.mileTotal = mileTotal;
    }

    public void setSlowTime(double slowTime) {
        this.slowTime = slowTime;
    }
}
