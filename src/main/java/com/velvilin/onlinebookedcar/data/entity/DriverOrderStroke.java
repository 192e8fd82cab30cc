/*
 * Models a reply holding a list of trip records, each an OrderStroke whose public fields are
 * filled from the reply's keys and read directly by callers. Only toString adds behaviour,
 * building a one-line text dump of a record.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

public class DriverOrderStroke extends BaseResult implements Serializable {

    /**
     * Null until assigned, so iterate only after a null check.
     */
    public List<OrderStroke> result;

    /**
     * Not static, so each instance keeps a hidden reference to an enclosing DriverOrderStroke,
     * which Java serialization also writes when present.
     */
    public class OrderStroke implements Serializable {

        public String company_id;
        public String order_number;//订单编号
        public String driver_id;//司机id
        public String passenger_id;//乘客id
        public String start_time;//行程开始时间
        public String end_time;//行程结束时间
        /**
         * Held as a double, while the cost parts order_tip, order_transport_cost and
         * order_duration_cost stay text and must be parsed before any arithmetic.
         */
        public double order_total;//订单总价
        /**
         * An int here, while DriverOrderinfo keeps order_state as a String, so the two types
         * compare states differently.
         */
        public int order_state;//订单行程状态
        public String order_start_address;//上车地点
        public String order_end_address;//下车地点
        public String driver_phone;//乘客打给司机的电话
        public String passenger_phone;//司机打给乘客的电话
        public String order_tip;//订单小费
        public String order_transport_cost;//订单里程开销
        public String order_duration_cost;//订单时长开销
        public String order_create_time;//订单创建时间
        public String order_pay_type;//支付方式
        public String order_pay_time;//支付时间
        public String passenger_cover;//乘客头像
        public String passenger_nickname;//乘客昵称
        public float comment_score;//乘客评论评分
        public String preferential_amount;//优惠券金额


        /**
         * Prints every field except preferential_amount, in declaration order; text values are
         * wrapped in single quotes, so a null shows as 'null', while numbers appear bare, e.g.
         * order_total=12.5.
         */
        @Override
        public String toString() {
            return "OrderStroke{" +
                    "company_id='" + company_id + '\'' +
                    ", order_number='" + order_number + '\'' +
                    ", driver_id='" + driver_id + '\'' +
                    ", passenger_id='" + passenger_id + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", end_time='" + end_time + '\'' +
                    ", order_total=" + order_total +
                    ", order_state=" + order_state +
                    ", order_start_address='" + order_start_address + '\'' +
                    ", order_end_address='" + order_end_address + '\'' +
                    ", driver_phone='" + driver_phone + '\'' +
                    ", passenger_phone='" + passenger_phone + '\'' +
                    ", order_tip='" + order_tip + '\'' +
                    ", order_transport_cost='" + order_transport_cost + '\'' +
                    ", order_duration_cost='" + order_duration_cost + '\'' +
                    ", order_create_time='" + order_create_time + '\'' +
                    ", order_pay_type='" + order_pay_type + '\'' +
                    ", order_pay_time='" + order_pay_time + '\'' +
                    ", passenger_cover='" + passenger_cover + '\'' +
                    ", passenger_nickname='" + passenger_nickname + '\'' +
                    ", comment_score=" + comment_score +
                    '}';
        }
    }


}
