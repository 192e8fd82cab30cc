/*
 * Describes a reply carrying a list of booked driver orders, each a Reservation whose public
 * fields mirror the reply's keys. Only getTip adds logic, turning the tip text into a number.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class DriverOrderReservation extends BaseResult implements Serializable {
    /**
     * Stays null unless something assigns it, so check it before iterating.
     */
    public List<Reservation> result;

    /**
     * Not static, so each instance holds a hidden reference to an enclosing
     * DriverOrderReservation, which Java serialization also writes when it is set.
     */
    public class Reservation implements Serializable {
        public int appointment_id;//预约订单id
        public float comment_score;//乘客评分
        public String del_flag;
        public String appointment_number;//订单编号
        public String driver_id;//司机id
        public String passenger_id;//乘客id
        public String appointment_start_time;//预约出发时间
        public String appointment_end_time;
        public double appointment_total;//订单价格
        public int appointment_state;//订单状态
        public String appointment_start_address;//出发地址
        public String appointment_end_address;//目的地址
        public String driver_phone;//司机电话
        public String appointment_tip;//用户小费
        public String passenger_phone;//乘客电话
        public String preferential_amount;//优惠金额
        public String appointment_pay_type;//支付方式
        public String appointment_pay_time;//支付时间
        public String passenger_cover;//乘客头像
        public String passenger_nickname;//乘客昵称
        public String appointment_get_time;//接单时间
        public String appointment_create_time;//订单创建时间

        /**
         * Returns 0 when appointment_tip is null or empty; otherwise parses it, so "5.5" gives
         * 5.5f and non-numeric text such as "abc" throws NumberFormatException.
         */
        public float getTip() {
            if(TextUtils.isEmpty(appointment_tip)){
                return 0f;
            }
            return Float.parseFloat(appointment_tip);
        }
    }
}
