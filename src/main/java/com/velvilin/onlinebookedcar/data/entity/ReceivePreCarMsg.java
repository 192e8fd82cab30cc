/*
 * Holds the details of one reservation order as plain mutable fields, covering ids, names, phones,
 * addresses, points, times, price, distances and car data, each read and written through its own
 * getter and setter. Nearly every value is kept as text, so numbers and times pass through
 * unparsed and any conversion is left to the caller. Nothing is validated or derived: a setter
 * overwrites, a getter returns what was last stored, and calls may come in any order. The class
 * implements Serializable without a serialVersionUID, so the JVM computes one from the class
 * shape, and adding, removing or retyping a field stops older serialized copies from being read
 * back.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * 预约单信息
 */
public class ReceivePreCarMsg implements Serializable {

    /**
     * Every String field starts as null and stays null until its setter runs, and no field needs
     * another to be set first.
     */
    private String driver_phone;
    private String passenger_phone;
    private String passenger_name;
    private String order_type;

    /**
     * The ids and the order number are independent strings, and nothing here checks that order_id
     * and order_num describe the same order.
     */
    private String driver_id;
    private String order_id;
    private String order_num;
    private String start_address;
    private String end_address;
    private String passenger_id;
    private String create_time;
    private String end_time;
    private String get_time;
    private String driver_name;
    private String number_plate;
    /**
     * Only a text state is kept, with no numeric state code beside it, so code that branches on
     * state must compare strings.
     */
    private String order_state_zh;
    private String driver_cover;
    private String passenger_cover;
    /**
     * Points are single strings rather than split coordinates, and whatever format they carry is
     * set by whoever fills them and is not checked here.
     */
    private String start_point;
    private String end_point;
    private String distance;
    private String appointment_time;
    /**
     * pre_price, pre_time and pre_distance are text, so comparing or adding them needs parsing
     * first; a stored "12.5" comes back as the string "12.5".
     */
    private String pre_price;
    private String pre_time;
    private String pre_distance;
    /**
     * This is the only numeric field, and an int cannot be null, so a message that never sets it
     * reads as 0 and looks the same as an explicit 0.
     */
    private int is_carpool;
    private String driver_server_score;
    private String car_model;
    private String driver_point;

    /**
     * pushTime is declared after these accessors but is ordinary state like the other fields, and
     * toString prints it last.
     */
    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    private String pushTime;


    public String getAppointment_time() {
        return appointment_time;
    }

    /**
     * Stores the argument as given, including null or an empty string, and enforces no time
     * format.
     */
    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDriver_cover() {
        return driver_cover;
    }

    public void setDriver_cover(String driver_cover) {
        this.driver_cover = driver_cover;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_phone() {
        return driver_phone;
    }

    public void setDriver_phone(String driver_phone) {
        this.driver_phone = driver_phone;
    }

    public String getDriver_point() {
        return driver_point;
    }

    public void setDriver_point(String driver_point) {
        this.driver_point = driver_point;
    }

    public String getDriver_server_score() {
        return driver_server_score;
    }

    public void setDriver_server_score(String driver_server_score) {
        this.driver_server_score = driver_server_score;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getEnd_point() {
        return end_point;
    }

    public void setEnd_point(String end_point) {
        this.end_point = end_point;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public int getIs_carpool() {
        return is_carpool;
    }

    /**
     * Accepts any int, since nothing here limits the value to 0 or 1.
     */
    public void setIs_carpool(int is_carpool) {
        this.is_carpool = is_carpool;
    }

    public String getNumber_plate() {
        return number_plate;
    }

    public void setNumber_plate(String number_plate) {
        this.number_plate = number_plate;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getOrder_state_zh() {
        return order_state_zh;
    }

    public void setOrder_state_zh(String order_state_zh) {
        this.order_state_zh = order_state_zh;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPassenger_cover() {
        return passenger_cover;
    }

    public void setPassenger_cover(String passenger_cover) {
        this.passenger_cover = passenger_cover;
    }

    public String getPassenger_id() {
        return passenger_id;
    }

    public void setPassenger_id(String passenger_id) {
        this.passenger_id = passenger_id;
    }

    public String getPassenger_name() {
        return passenger_name;
    }

    public void setPassenger_name(String passenger_name) {
        this.passenger_name = passenger_name;
    }

    public String getPassenger_phone() {
        return passenger_phone;
    }

    public void setPassenger_phone(String passenger_phone) {
        this.passenger_phone = passenger_phone;
    }

    public String getPre_distance() {
        return pre_distance;
    }

    public void setPre_distance(String pre_distance) {
        this.pre_distance = pre_distance;
    }

    public String getPre_price() {
        return pre_price;
    }

    public void setPre_price(String pre_price) {
        this.pre_price = pre_price;
    }

    public String getPre_time() {
        return pre_time;
    }

    public void setPre_time(String pre_time) {
        this.pre_time = pre_time;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getStart_point() {
        return start_point;
    }

    public void setStart_point(String start_point) {
        this.start_point = start_point;
    }

    @Override
    public String toString() {
        // Joins every field into one line under the label HXReceivedAttach rather than the class
        // name, so that label is the text to search for in logs. A null field prints as the word
        // null. pre_time, is_carpool and pushTime are written without quotes, so pre_time "15"
        // shows as pre_time=15 while distance "15" shows as distance='15'.
        return "HXReceivedAttach{" +
                "driver_phone='" + driver_phone + '\'' +
                ", passenger_phone='" + passenger_phone + '\'' +
                ", passenger_name='" + passenger_name + '\'' +
                ", order_type='" + order_type + '\'' +
                ", driver_id='" + driver_id + '\'' +
                ", order_id='" + order_id + '\'' +
                ", order_num='" + order_num + '\'' +
                ", start_address='" + start_address + '\'' +
                ", end_address='" + end_address + '\'' +
                ", passenger_id='" + passenger_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", get_time='" + get_time + '\'' +
                ", driver_name='" + driver_name + '\'' +
                ", number_plate='" + number_plate + '\'' +
                ", order_state_zh='" + order_state_zh + '\'' +
                ", driver_cover='" + driver_cover + '\'' +
                ", passenger_cover='" + passenger_cover + '\'' +
                ", start_point='" + start_point + '\'' +
                ", end_point='" + end_point + '\'' +
                ", distance='" + distance + '\'' +
                ", appointment_time='" + appointment_time + '\'' +
                ", pre_price='" + pre_price + '\'' +
                ", pre_time=" + pre_time +
                ", pre_distance='" + pre_distance + '\'' +
                ", is_carpool=" + is_carpool +
                ", driver_server_score='" + driver_server_score + '\'' +
                ", car_model='" + car_model + '\'' +
                ", driver_point='" + driver_point + '\'' +
                ", pushTime=" + pushTime +
                '}';
    }
}
