/*
 * Holds six figures for the current month as strings, read and written through plain getters and
 * setters, with toString printing all six. No figure is checked or computed here.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class Performance {

    /**
     * Every figure is a String, so an amount, rate or score must be parsed before any arithmetic,
     * and null means it was never set.
     */
    private String thisMonthOrderTimes;
    private String thisMonthOrderAmount;
    private String thisMonthOrderCount;
    /**
     * The completion rate is stored as given; nothing here checks whether it is a fraction or a
     * percentage.
     */
    private String thisMonthOrderCompleteRate;
    private String thisMonthComplainOrder;
    private String thisMonthServiceScore;

    public String getThisMonthComplainOrder() {
        return thisMonthComplainOrder;
    }

    public String getThisMonthOrderAmount() {
        return thisMonthOrderAmount;
    }

    public String getThisMonthOrderCompleteRate() {
        return thisMonthOrderCompleteRate;
    }

    public String getThisMonthOrderCount() {
        return thisMonthOrderCount;
    }

    public String getThisMonthOrderTimes() {
        return thisMonthOrderTimes;
    }

    public String getThisMonthServiceScore() {
        return thisMonthServiceScore;
    }

    /**
     * Setters accept any string, null included, and overwrite the previous value.
     */
    public void setThisMonthComplainOrder(String thisMonthComplainOrder) {
        this.thisMonthComplainOrder = thisMonthComplainOrder;
    }

    public void setThisMonthOrderAmount(String thisMonthOrderAmount) {
        this.thisMonthOrderAmount = thisMonthOrderAmount;
    }

    public void setThisMonthOrderCompleteRate(String thisMonthOrderCompleteRate) {
        this.thisMonthOrderCompleteRate = thisMonthOrderCompleteRate;
    }

    public void setThisMonthOrderCount(String thisMonthOrderCount) {
        this.thisMonthOrderCount = thisMonthOrderCount;
    }

    public void setThisMonthOrderTimes(String thisMonthOrderTimes) {
        this.thisMonthOrderTimes = thisMonthOrderTimes;
    }

    public void setThisMonthServiceScore(String thisMonthServiceScore) {
        this.thisMonthServiceScore = thisMonthServiceScore;
    }

    /**
     * Prints the six fields in declaration order, each in single quotes, so a missing one shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "Performance{" +
                "thisMonthOrderTimes='" + thisMonthOrderTimes + '\'' +
                ", thisMonthOrderAmount='" + thisMonthOrderAmount + '\'' +
                ", thisMonthOrderCount='" + thisMonthOrderCount + '\'' +
                ", thisMonthOrderCompleteRate='" + thisMonthOrderCompleteRate + '\'' +
                ", thisMonthComplainOrder='" + thisMonthComplainOrder + '\'' +
                ", thisMonthServiceScore='" + thisMonthServiceScore + '\'' +
                '}';
    }
}
