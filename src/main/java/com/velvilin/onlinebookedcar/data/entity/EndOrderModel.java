/*
 * Models a reply with a numeric status, an error message and a list of ResultBean records, each a
 * set of text fields naming an order, a route, stations and charge points. Every field is private
 * and reached only through getters and setters, which neither copy nor check values. Both classes
 * implement Serializable, so a whole reply can be serialized as one object.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class EndOrderModel implements Serializable {

    /**
     * Reads 0 when never set; no status values are interpreted here.
     */
    private int status;
    private String errmsg;
    /**
     * Declared as ArrayList, so the setter accepts only that class. The getter hands back the
     * stored list itself, so changes made through it show up in this model.
     */
    private ArrayList<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, so a ResultBean needs no enclosing EndOrderModel, and serializing one writes only
     * its own twelve fields.
     */
    public static class ResultBean implements Serializable{

        private String order_num;
        /**
         * Text here, while FutureOrderModel.OrderBean keeps passenger_num as an int, so parse this
         * count before comparing or summing it.
         */
        private String passenger_num;
        private String route_name;
        private String passenger_phone;
        /**
         * Also text; parse it before doing arithmetic on the total.
         */
        private String order_total;
        /**
         * The charge_ and station fields are stored as given; nothing here checks that a location
         * string has any particular format.
         */
        private String charge_end_at;
        private String charge_end_location;
        private String charge_start_location;
        private String end_station_location;
        private String end_station_name;
        private String start_station_location;
        private String start_station_name;

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getPassenger_num() {
            return passenger_num;
        }

        public void setPassenger_num(String passenger_num) {
            this.passenger_num = passenger_num;
        }

        public String getRoute_name() {
            return route_name;
        }

        public void setRoute_name(String route_name) {
            this.route_name = route_name;
        }

        public String getPassenger_phone() {
            return passenger_phone;
        }

        public void setPassenger_phone(String passenger_phone) {
            this.passenger_phone = passenger_phone;
        }

        public String getOrder_total() {
            return order_total;
        }

        public void setOrder_total(String order_total) {
            this.order_total = order_total;
        }


        public String getCharge_end_at() {
            return charge_end_at;
        }

        public void setCharge_end_at(String charge_end_at) {
            this.charge_end_at = charge_end_at;
        }

        public String getCharge_end_location() {
            return charge_end_location;
        }

        public void setCharge_end_location(String charge_end_location) {
            this.charge_end_location = charge_end_location;
        }

        public String getCharge_start_location() {
            return charge_start_location;
        }

        public void setCharge_start_location(String charge_start_location) {
            this.charge_start_location = charge_start_location;
        }

        public String getEnd_station_location() {
            return end_station_location;
        }

        public void setEnd_station_location(String end_station_location) {
            this.end_station_location = end_station_location;
        }

        public String getEnd_station_name() {
            return end_station_name;
        }

        public void setEnd_station_name(String end_station_name) {
            this.end_station_name = end_station_name;
        }

        public String getStart_station_location() {
            return start_station_location;
        }

        public void setStart_station_location(String start_station_location) {
            this.start_station_location = start_station_location;
        }

        public String getStart_station_name() {
            return start_station_name;
        }

        public void setStart_station_name(String start_station_name) {
            this.start_station_name = start_station_name;
        }
    }
}
