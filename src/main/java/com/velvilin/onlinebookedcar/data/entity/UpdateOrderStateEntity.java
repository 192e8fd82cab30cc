/*
 * Response shape holding a top-level order_state, a bill breakdown in BillInfoEntity, and full
 * order detail in OrderInfoEntity, which nests CancelInfoEntity. Fields are public and set
 * directly, with no logic. Most amounts, times and points are strings, so callers parse them
 * before calculating.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class UpdateOrderStateEntity implements Serializable {

    public  BillInfoEntity bill_info;
    /**
     * Stored apart from order_info.order_state; nothing here keeps the two values in step.
     */
    public  int order_state;

    public  OrderInfoEntity order_info;

    /**
     * Int fields such as passenger_number, flag, is_change_passenger, create_order_mode and
     * is_carpool stay 0 when never assigned, while unassigned string fields stay null.
     */
    public static class OrderInfoEntity {

        public  String order_id;
        public  String order_num;
        public  String passenger_id;
        public  String passenger_name;
        public  String passenger_phone;
        public  String passenger_cover;
        public  int passenger_number;
        public  String driver_id;
        public  String driver_cover;
        public  String number_plate;
        public  String driver_name;
        public  String driver_phone;
        public  int order_state;
        public  String order_state_zh;
        public  int is_change_passenger;
        public  String change_passenger_name;
        public  String change_passenger_phone;
        public  String start_address;
        public  String start_point;
        public  String end_address;
        public  String end_point;
        public  String get_time;
        public  String pre_time;
        public  String pre_distance;
        public  String pre_price;
        public  String is_notify_change_passenger;
        public  int flag;
        public  String driver_point;
        public  String order_amount;
        public  String pre_coupon_amount;
        public  String order_type;
        public  String driver_server_score;
        public  String comment_content;
        public  String comment_score;
        public  String comment_time;
        public  String wait_time;
        public  String fact_time;
        public  String fact_distance;
        public  String end_time;
        public  String start_time;
        public  String driver_arrive_time;
        public  String appointment_time;
        public  String create_time;
        public  String expire_time;
        public  String gratuity;
        public  String car_model;
        public  String route_planning;
        public  String expire_step;
        /**
         * Stays null unless something assigns it, so check it before reading cancel_time,
         * cancel_step or cancel_reason.
         */
        public  CancelInfoEntity cancel_info;
        public  int create_order_mode;
        public  int is_carpool;


        public static class CancelInfoEntity {

            public  String cancel_time;
            public  String cancel_step;
            public  String cancel_reason;
        }
    }

    /**
     * Has the same eight amount names as UploadPointResult.OrderListBean.OrderBillBean, but as
     * public fields instead of getters and setters.
     */
    public static class BillInfoEntity {

        public  String order_amount;
        public  String times_amount;
        public  String mileage_amount;
        public  String start_amount;
        public  String low_speed_amount;
        public  String long_distance_amount;
        public  String coupon_amount;
        public  String sub_total;
    }


}
