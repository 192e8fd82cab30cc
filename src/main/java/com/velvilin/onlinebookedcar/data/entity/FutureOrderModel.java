/*
 * Models a reply holding a list of OrderBean records, each giving route, stations, expected time,
 * passenger count and phone for one order. All fields are private and reached through plain
 * getters and setters that store and return references as given.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.util.List;

public class FutureOrderModel {

    /**
     * Null until set; getList returns this same list, so callers that change it change the model.
     */
    private List<OrderBean> list;

    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an OrderBean can be created without an enclosing FutureOrderModel.
     */
    public static class OrderBean {
        private String end_station_id;
        private String expect_time;
        /**
         * Held and returned as given; nothing here parses or checks it.
         */
        private String middle_number;
        private String order_num;
        /**
         * The only numeric field: an int that reads 0 when unset, so a zero count and a missing
         * one look alike.
         */
        private int passenger_num;
        private String passenger_phone;
        /**
         * route_id and the two station ids are text, so matching them against other records is a
         * string comparison.
         */
        private String route_id;
        private String route_name;
        private String start_station_id;

        public String getEnd_station_id() {
            return end_station_id;
        }

        public void setEnd_station_id(String end_station_id) {
            this.end_station_id = end_station_id;
        }

        public String getExpect_time() {
            return expect_time;
        }

        public void setExpect_time(String expect_time) {
            this.expect_time = expect_time;
        }

        public String getMiddle_number() {
            return middle_number;
        }

        public void setMiddle_number(String middle_number) {
            this.middle_number = middle_number;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public int getPassenger_num() {
            return passenger_num;
        }

        public void setPassenger_num(int passenger_num) {
            this.passenger_num = passenger_num;
        }

        public String getPassenger_phone() {
            return passenger_phone;
        }

        public void setPassenger_phone(String passenger_phone) {
            this.passenger_phone = passenger_phone;
        }

        public String getRoute_id() {
            return route_id;
        }

        public void setRoute_id(String route_id) {
            this.route_id = route_id;
        }

        public String getRoute_name() {
            return route_name;
        }

        public void setRoute_name(String route_name) {
            this.route_name = route_name;
        }

        public String getStart_station_id() {
            return start_station_id;
        }

        public void setStart_station_id(String start_station_id) {
            this.start_station_id = start_station_id;
        }
    }
}
