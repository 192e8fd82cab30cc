/*
 * Wraps the detail of an intercity order after cancellation in a single order_detail object,
 * mirroring the sample payload below. The outer class and the static nested OrderDetailBean both
 * implement Serializable, so the pair serializes together. OrderDetailBean is a flat record: ids,
 * state, score and travel counters are ints, while money, coordinates and times stay as strings.
 * Each of its 22 fields has exactly one getter and one setter that only read or assign.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class IntercityOrderCancelBean implements Serializable {

    /**
     * order_detail : {"order_num":"295AA830","driver_id":41,"passenger_id":101,
     * "route_name":"恒丰堂-碑亭","order_state":34,
     * "order_state_title":"乘客取消成功","start_station_location":"38.135414,114.569737",
     * "start_station_name":"恒丰堂","end_station_name":"雨花广场","end_station_location":"38.031141,114.480339",
     * "charge_start_at":"无","charge_start_location":"无","charge_end_at":"无","charge_end_location":"无",
     * "travelled_distance":0,"travelled_time":0,"order_total":"0.0","comment_score":4,"comment_txt":"测试"}
     */

    private OrderDetailBean order_detail;

    /**
     * Returns null until set, so callers must check it before reading any nested field.
     */
    public OrderDetailBean getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(OrderDetailBean order_detail) {
        this.order_detail = order_detail;
    }

    /**
     * order_state holds whatever code the payload carries, negatives included, and
     * order_state_title carries its text; the sample pairs 34 with 乘客取消成功.
     */
    public static class OrderDetailBean implements Serializable {
        /**
         * order_num : 295AA830
         * driver_id : 41
         * passenger_id : 101
         * route_name : 恒丰堂-碑亭
         * order_state : 34  0待下单，1待审核，2待乘客确认   3待付款   4待接单    5待出发   6待上车   7行程中，8行程结束，9待评价   -1买家纠纷    -2退款中   -3退款成功   -4待退款     -10取消成功
         * order_state_title : 乘客取消成功
         * start_station_location : 38.135414,114.569737
         * start_station_name : 恒丰堂
         * end_station_name : 雨花广场
         * end_station_location : 38.031141,114.480339
         * charge_start_at : 无
         * charge_start_location : 无
         * charge_end_at : 无
         * charge_end_location : 无
         * travelled_distance : 0
         * travelled_time : 0
         * order_total : 0.0
         * comment_score : 4
         * comment_txt : 测试
         * number_plate:京A 88888
         */

        private String order_num;
        private int driver_id;
        private int passenger_id;
        private String driver_phone;
        private String passenger_phone;
        private String route_name;
        private int order_state;
        private String order_state_title;
        /**
         * Kept as one "latitude,longitude" string, for example 38.135414,114.569737; split on the
         * comma and parse each half to get coordinates.
         */
        private String start_station_location;
        private String start_station_name;
        private String end_station_name;
        private String end_station_location;
        /**
         * All four charge fields are plain text and hold 无 in the sample, so none can be assumed
         * to parse as a time or a location.
         */
        private String charge_start_at;
        private String charge_start_location;
        private String charge_end_at;
        private String charge_end_location;
        /**
         * travelled_distance and travelled_time are int counters, both 0 in the sample.
         */
        private int travelled_distance;
        private int travelled_time;
        /**
         * The total stays a string such as 0.0 and must be converted before any arithmetic.
         */
        private String order_total;
        private int comment_score;
        private String comment_txt;
        /**
         * Plate text as received; it may contain a space, as in the sample 京A 88888.
         */
        private String number_plate;

        public String getCharge_end_at() {
            return charge_end_at;
        }

        public String getCharge_end_location() {
            return charge_end_location;
        }

        public String getCharge_start_at() {
            return charge_start_at;
        }

        public String getCharge_start_location() {
            return charge_start_location;
        }

        public int getComment_score() {
            return comment_score;
        }

        public String getComment_txt() {
            return comment_txt;
        }

        public int getDriver_id() {
            return driver_id;
        }

        public String getDriver_phone() {
            return driver_phone;
        }

        public String getEnd_station_location() {
            return end_station_location;
        }

        public String getEnd_station_name() {
            return end_station_name;
        }

        public String getNumber_plate() {
            return number_plate;
        }

        public String getOrder_num() {
            return order_num;
        }

        public int getOrder_state() {
            return order_state;
        }

        public String getOrder_state_title() {
            return order_state_title;
        }

        public String getOrder_total() {
            return order_total;
        }

        public int getPassenger_id() {
            return passenger_id;
        }

        public String getPassenger_phone() {
            return passenger_phone;
        }

        public String getRoute_name() {
            return route_name;
        }

        public String getStart_station_location() {
            return start_station_location;
        }

        public String getStart_station_name() {
            return start_station_name;
        }

        public int getTravelled_distance() {
            return travelled_distance;
        }

        public int getTravelled_time() {
            return travelled_time;
        }

        public void setCharge_end_at(String charge_end_at) {
            this.charge_end_at = charge_end_at;
        }

        public void setCharge_end_location(String charge_end_location) {
            this.charge_end_location = charge_end_location;
        }

        public void setCharge_start_at(String charge_start_at) {
            this.charge_start_at = charge_start_at;
        }

        public void setCharge_start_location(String charge_start_location) {
            this.charge_start_location = charge_start_location;
        }

        public void setComment_score(int comment_score) {
            this.comment_score = comment_score;
        }

        public void setComment_txt(String comment_txt) {
            this.comment_txt = comment_txt;
        }

        public void setDriver_id(int driver_id) {
            this.driver_id = driver_id;
        }

        public void setDriver_phone(String driver_phone) {
            this.driver_phone = driver_phone;
        }

        public void setEnd_station_location(String end_station_location) {
            this.end_station_location = end_station_location;
        }

        public void setEnd_station_name(String end_station_name) {
            this.end_station_name = end_station_name;
        }

        public void setNumber_plate(String number_plate) {
            this.number_plate = number_plate;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public void setOrder_state_title(String order_state_title) {
            this.order_state_title = order_state_title;
        }

        public void setOrder_total(String order_total) {
            this.order_total = order_total;
        }

        public void setPassenger_id(int passenger_id) {
            this.passenger_id = passenger_id;
        }

        public void setPassenger_phone(String passenger_phone) {
            this.passenger_phone = passenger_phone;
        }

        public void setRoute_name(String route_name) {
            this.route_name = route_name;
        }

        public void setStart_station_location(String start_station_location) {
            this.start_station_location = start_station_location;
        }

        public void setStart_station_name(String start_station_name) {
            this.start_station_name = start_station_name;
        }

        public void setTravelled_distance(int travelled_distance) {
            this.travelled_distance = travelled_distance;
        }

        public void setTravelled_time(int travelled_time) {
            this.travelled_time = travelled_time;
        }

    }
}
