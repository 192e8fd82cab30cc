/*
 * Carries one intercity order as plain fields covering identity, state, passenger, route, time and
 * amount. Every value except order_state is kept as text as received, so numeric-looking values
 * are parsed, if at all, by the code that shows them. The object has no logic: getters return and
 * setters store without checks. Because it is Serializable, every field travels with it when it is
 * passed between screens.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * One intercity order, as listed and as pushed to the driver. Serializable because screens pass
 * it in a Bundle.
 */
public class IntercityOrder implements Serializable {

    /**
     * Kept as a String, so order numbers are compared with equals, not ==.
     */
    private String order_num;
    /**
     * 1 while travelling, 3 finished without comment, 4 commented.
     */
    private int order_state;
    /**
     * A separate field, not derived from order_state here, so setting one does not update the
     * other.
     */
    private String order_state_title;
    /**
     * Passenger count as text; parse it before doing any arithmetic.
     */
    private String passenger_num;
    private String passenger_phone;
    private String passenger_nickname;
    private String passenger_avatar;
    private String start_station_name;
    private String end_station_name;
    /**
     * "longitude,latitude".
     */
    private String end_station_location;
    /**
     * Time text in whatever form the server sent; nothing here parses it.
     */
    private String expect_time;
    /**
     * Amount kept as text, so this class does no floating-point rounding.
     */
    private String order_total;
    private String created_at;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    /**
     * An order whose state was never set reads 0, which is none of the states listed above.
     */
    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public String getOrder_state_title() {
        return order_state_title;
    }

    public void setOrder_state_title(String order_state_title) {
        this.order_state_title = order_state_title;
    }

    public String getPassenger_num() {
        return passenger_num;
    }

    public void setPassenger_num(String passenger_num) {
        this.passenger_num = passenger_num;
    }

    public String getPassenger_phone() {
        return passenger_phone;
    }

    public void setPassenger_phone(String passenger_phone) {
        this.passenger_phone = passenger_phone;
    }

    public String getPassenger_nickname() {
        return passenger_nickname;
    }

    public void setPassenger_nickname(String passenger_nickname) {
        this.passenger_nickname = passenger_nickname;
    }

    public String getPassenger_avatar() {
        return passenger_avatar;
    }

    public void setPassenger_avatar(String passenger_avatar) {
        this.passenger_avatar = passenger_avatar;
    }

    public String getStart_station_name() {
        return start_station_name;
    }

    public void setStart_station_name(String start_station_name) {
        this.start_station_name = start_station_name;
    }

    public String getEnd_station_name() {
        return end_station_name;
    }

    public void setEnd_station_name(String end_station_name) {
        this.end_station_name = end_station_name;
    }

    /**
     * Returns the raw pair; the caller splits it at the comma, so "113.26,23.13" gives longitude
     * 113.26 and latitude 23.13.
     */
    public String getEnd_station_location() {
        return end_station_location;
    }

    public void setEnd_station_location(String end_station_location) {
        this.end_station_location = end_station_location;
    }

    public String getExpect_time() {
        return expect_time;
    }

    public void setExpect_time(String expect_time) {
        this.expect_time = expect_time;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
