/*
 * Models one driver order as a flat set of public fields that Gson can fill from JSON. Live-order
 * fields come first, then appointment_* fields for a booked ride, so one type can hold either
 * shape. Keys missing from a reply leave their fields at null, 0 or 0.0. Three fields use
 * @SerializedName because their Java names differ from the snake_case keys; every other field must
 * match its key exactly.
 */
package com.velvilin.onlinebookedcar.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverOrderinfo implements Serializable {

    public int order_id;//订单id

    public String order_number;//订单编号

    public String driver_id;//司机id

    public String passenger_id;//乘客id

    public String start_time;

    public String end_time;

    /**
     * A String here, unlike the double appointment_total below, so parse it before any arithmetic.
     */
    public String order_total;//订单总价

    /**
     * Kept as text, so state checks compare strings such as "4" rather than ints.
     */
    public String order_state;//接单状态-1；待接单0；已接单1;已抵达2；行程中3；已完成4;乘客取消订单5;司机取消订单6

    public String order_start_address;//出发地

    public String order_end_address;//目的地

    public String driver_phone;

    public String passenger_phone;//乘客打给司机的电话

    public String order_tip;//乘客小费

    public String passenger_nickname;//乘客姓名

    public String passenger_cover;//乘客图像

    public String order_get_time;//接单时间

    public String order_create_time;//创建订单时间

    public String elapsed_time;//行程时长

    public String travelled_distance;//行程距离

    public String spent_cost;//累计消费

    public int is_carpool;//是否可拼车
    /**
     * latitude and longitude read 0.0 when absent, which looks the same as a real 0.0 coordinate.
     */
    public double latitude;
    public double longitude;
    public double preprice;
    /**
     * Gson reads the JSON key plan_point into planPoint; end_point and start_point below map the
     * same way.
     */
    @SerializedName("plan_point")
    public String planPoint;
    @SerializedName("end_point")
    public String endPoint;
    @SerializedName("start_point")
    public String startPoint;
    public int type;

    /**
     * Prints order_id through preprice in declaration order, then startPoint, endPoint, planPoint;
     * type and every field declared below this method are left out.
     */
    @Override
    public String toString() {
        return "DriverOrderinfo{" +
                "order_id=" + order_id +
                ", order_number='" + order_number + '\'' +
                ", driver_id='" + driver_id + '\'' +
                ", passenger_id='" + passenger_id + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", order_total='" + order_total + '\'' +
                ", order_state='" + order_state + '\'' +
                ", order_start_address='" + order_start_address + '\'' +
                ", order_end_address='" + order_end_address + '\'' +
                ", driver_phone='" + driver_phone + '\'' +
                ", passenger_phone='" + passenger_phone + '\'' +
                ", order_tip='" + order_tip + '\'' +
                ", passenger_nickname='" + passenger_nickname + '\'' +
                ", passenger_cover='" + passenger_cover + '\'' +
                ", order_get_time='" + order_get_time + '\'' +
                ", order_create_time='" + order_create_time + '\'' +
                ", elapsed_time='" + elapsed_time + '\'' +
                ", travelled_distance='" + travelled_distance + '\'' +
                ", spent_cost='" + spent_cost + '\'' +
                ", is_carpool=" + is_carpool +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", preprice=" + preprice +
                ", startPoint='" + startPoint + '\'' +
                ", endPoint='" + endPoint + '\'' +
                ", planPoint='" + planPoint + '\'' +
                '}';
    }

    /**
     * These fields share their names with DriverOrderReservation.Reservation, so the same
     * booked-order JSON can fill either type.
     */
    public String del_flag;
    public String appointment_number;//订单编号
    public String appointment_start_time;//预约出发时间
    public String appointment_end_time;//行程结束时间
    public double appointment_total;//订单总价
    public int appointment_state;//订单行程状态
    public String appointment_start_address;//上车地点
    public String appointment_end_address;//下车地点
    public int appointment_id;//预约订单id
    public float comment_score;//乘客评论评分
    public String appointment_tip;//订单小费
    public String appointment_create_time;//订单创建时间
    public String appointment_get_time;//接单时间
    public String appointment_pay_type;//支付方式
    public String appointment_pay_time;//支付时间
    public String preferential_amount;//优惠券金额
}
