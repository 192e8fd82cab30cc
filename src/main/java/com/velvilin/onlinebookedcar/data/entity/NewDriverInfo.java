/*
 * Carries a driver's number_plate and three int fields, intercity_state, offline_mode_state and
 * intercity_order_count, behind plain getters and setters. The class is Serializable, so it can be
 * passed as one object.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class NewDriverInfo implements Serializable {
    private String number_plate; // 车牌号
    /**
     * The int fields default to 0 when never set, so a 0 cannot show whether a value was ever
     * supplied.
     */
    private int intercity_state;
    private int offline_mode_state;
    private int intercity_order_count;

    public int getIntercity_order_count() {
        return intercity_order_count;
    }

    public int getIntercity_state() {
        return intercity_state;
    }

    public String getNumber_plate() {
        return number_plate;
    }

    public int getOffline_mode_state() {
        return offline_mode_state;
    }

    public void setIntercity_order_count(int intercity_order_count) {
        this.intercity_order_count = intercity_order_count;
    }

    public void setIntercity_state(int intercity_state) {
        this.intercity_state = intercity_state;
    }

    public void setNumber_plate(String number_plate) {
        this.number_plate = number_plate;
    }

    public void setOffline_mode_state(int offline_mode_state) {
        this.offline_mode_state = offline_mode_state;
    }
}
