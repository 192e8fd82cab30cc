/*
 * Holds one page of orders as a list of ListBean entries. Both classes implement Serializable, so
 * a page can be passed as a whole wherever Java serialization is used, as long as the concrete
 * List class is serializable too. The class has only plain getters and setters, with no validation
 * or conversion.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the driver's appointment (reserved) orders.
 */
public class AppointmentEntity implements Serializable {

    /**
     * The list stays null until it is set; no empty list is ever created here, so callers need a
     * null check.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One appointment order. Times are "yyyy-MM-dd HH:mm:ss" text; pre_distance and pre_time are
     * text as in ReceivedOrderInfo.
     */
    public static class ListBean implements Serializable {
        /**
         * The order number and order type are kept as text and never parsed here.
         */
        private String order_num;
        private String order_type;
        /**
         * In the fixed-width time format these strings use, comparing two of them character by
         * character gives the same order as comparing the times.
         */
        private String create_time;
        private String appointment_time;
        /**
         * 0 while the passenger is the one who booked; otherwise real_change_phone is the rider's.
         */
        private int is_change_passenger;
        private String passenger_phone;
        private String real_passenger_phone;
        private String real_change_phone;
        private String start_address;
        private String end_address;
        private String pre_distance;
        private String pre_time;
        /**
         * Like is_change_passenger, this int is 0 when never set, so a missing value cannot be
         * told apart from an explicit 0.
         */
        private int client_platform;

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAppointment_time() {
            return appointment_time;
        }

        public void setAppointment_time(String appointment_time) {
            this.appointment_time = appointment_time;
        }

        /**
         * Returns 0 for an entry whose value was never set, which reads the same as the case where
         * the passenger made the booking.
         */
        public int getIs_change_passenger() {
            return is_change_passenger;
        }

        public void setIs_change_passenger(int is_change_passenger) {
            this.is_change_passenger = is_change_passenger;
        }

        public String getPassenger_phone() {
            return passenger_phone;
        }

        public void setPassenger_phone(String passenger_phone) {
            this.passenger_phone = passenger_phone;
        }

        public String getReal_passenger_phone() {
            return real_passenger_phone;
        }

        public void setReal_passenger_phone(String real_passenger_phone) {
            this.real_passenger_phone = real_passenger_phone;
        }

        public String getReal_change_phone() {
            return real_change_phone;
        }

        public void setReal_change_phone(String real_change_phone) {
            this.real_change_phone = real_change_phone;
        }

        public String getStart_address() {
            return start_address;
        }

        public void setStart_address(String start_address) {
            this.start_address = start_address;
        }

        public String getEnd_address() {
            return end_address;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public String getPre_distance() {
            return pre_distance;
        }

        public void setPre_distance(String pre_distance) {
            this.pre_distance = pre_distance;
        }

        public String getPre_time() {
            return pre_time;
        }

        public void setPre_time(String pre_time) {
            this.pre_time = pre_time;
        }

        public int getClient_platform() {
            return client_platform;
        }

        public void setClient_platform(int client_platform) {
            this.client_platform = client_platform;
        }
    }
}
