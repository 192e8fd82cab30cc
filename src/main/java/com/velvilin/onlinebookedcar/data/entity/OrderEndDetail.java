/*
 * Holds a finished order as two Serializable parts: a bill with its price breakdown, and the
 * order's trip, people and timing data. Each part is exposed through plain getters and setters.
 * Every amount, time and point is kept as a raw String that callers must parse; only pre_time and
 * is_carpool are ints. The whole tree can go through Java serialization because the outer class
 * and both nested beans implement Serializable.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * Serializes as a whole only because both field types are Serializable too. A field of a
 * non-serializable type would make writeObject throw NotSerializableException.
 */
public class OrderEndDetail implements Serializable{

    /**
     * Stays null until setBill_info is called or a deserializer fills it; toString then prints
     * "null" for it.
     */
    private BillInfoBean bill_info;

    /**
     * Likewise null until set. The getter returns the stored reference itself, so changes made to
     * the returned bean show up here.
     */
    private OrderInfoBean order_info;

    /**
     * Returns the stored bill, or null when none was set.
     */
    public BillInfoBean getBill_info() {
        return bill_info;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    /**
     * Replaces the whole bill reference; nothing from the old bean is merged into the new one.
     */
    public void setBill_info(BillInfoBean bill_info) {
        this.bill_info = bill_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    /**
     * Prints order_info first and bill_info second, each through its own toString.
     */
    @Override
    public String toString() {
        return "OrderEndDetail{" +
                "order_info=" + order_info +
                ", bill_info=" + bill_info +
                '}';
    }


    /**
     * Price breakdown of the bill. All eight amounts are strings exactly as supplied, and nothing
     * here parses, rounds or sums them.
     */
    public static class BillInfoBean implements Serializable{

        private String start_amount;//起步价
        private String mileage_amount;//行程费
        /**
         * Unlike its neighbours, times_amount has no inline note, but every getter, setter and
         * toString handles it the same way.
         */
        private String times_amount;
        private String low_speed_amount;//慢速费
        private String long_distance_amount;//空返费用
        private String coupon_amount;//优惠金额
        private String order_amount;//订单总价
        /**
         * Not computed from the other amounts in this class; getSub_total returns whatever string
         * was set.
         */
        private String sub_total;//应付金额

        /**
         * Like every getter here, returns null for an amount that was never set.
         */
        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getLong_distance_amount() {
            return long_distance_amount;
        }

        public String getLow_speed_amount() {
            return low_speed_amount;
        }

        public String getMileage_amount() {
            return mileage_amount;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getStart_amount() {
            return start_amount;
        }

        public String getSub_total() {
            return sub_total;
        }

        public String getTimes_amount() {
            return times_amount;
        }

        /**
         * Setters accept any string, including null or non-numeric text, without checks.
         */
        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public void setLong_distance_amount(String long_distance_amount) {
            this.long_distance_amount = long_distance_amount;
        }

        public void setLow_speed_amount(String low_speed_amount) {
            this.low_speed_amount = low_speed_amount;
        }

        public void setMileage_amount(String mileage_amount) {
            this.mileage_amount = mileage_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public void setStart_amount(String start_amount) {
            this.start_amount = start_amount;
        }

        public void setSub_total(String sub_total) {
            this.sub_total = sub_total;
        }

        public void setTimes_amount(String times_amount) {
            this.times_amount = times_amount;
        }

        /**
         * Prints all eight amounts in declaration order, each wrapped in single quotes, so a null
         * shows as 'null'.
         */
        @Override
        public String toString() {
            return "BillInfoBean{" +
                    "start_amount='" + start_amount + '\'' +
                    ", mileage_amount='" + mileage_amount + '\'' +
                    ", times_amount='" + times_amount + '\'' +
                    ", low_speed_amount='" + low_speed_amount + '\'' +
                    ", long_distance_amount='" + long_distance_amount + '\'' +
                    ", coupon_amount='" + coupon_amount + '\'' +
                    ", order_amount='" + order_amount + '\'' +
                    ", sub_total='" + sub_total + '\'' +
                    '}';
        }
    }

    /**
     * Trip, parties, vehicle and timing data for the order. Strings stay unparsed. The int fields
     * default to 0 when never set, so a 0 can't be told apart from an absent value.
     */
    public static class OrderInfoBean implements Serializable {

        /**
         * Both phone numbers are plain strings with no format check.
         */
        private String driver_phone;
        private String passenger_phone;
        private String passenger_name;
        private String order_type;
        private String driver_id;
        /**
         * order_id and order_num are separate strings, and nothing here ties one to the other.
         */
        private String order_id;
        private String order_num;
        private String start_address;
        private String end_address;
        private String passenger_id;
        /**
         * create_time, end_time, get_time and appointment_time are raw strings; this class neither
         * checks nor converts their format.
         */
        private String create_time;
        private String end_time;
        private String get_time;
        private String driver_name;
        private String number_plate;
        private String order_state_zh;
        /**
         * driver_cover and passenger_cover are only stored strings; nothing here loads or checks
         * them.
         */
        private String driver_cover;
        private String passenger_cover;
        /**
         * start_point, end_point and driver_point are opaque strings; this class never splits or
         * converts them.
         */
        private String start_point;
        private String end_point;
        private String distance;
        private String appointment_time;
        private String pre_price;
        /**
         * pre_time is an int while pre_price and pre_distance are strings, so its getter and
         * setter use int.
         */
        private int pre_time;
        private String pre_distance;
        /**
         * is_carpool is an int here, whereas OrderDetail.Body keeps its carpool flag as a string
         * tested against "1".
         */
        private int is_carpool;
        /**
         * The score is a string too, so comparing scores needs parsing first.
         */
        private String driver_server_score;
        private String car_model;
        private String driver_point;
        /**
         * fact_distance and fact_time have getters but no setters in this class.
         */
        private String fact_distance;
        private String fact_time;

        public String getAppointment_time() {
            return appointment_time;
        }

        public String getCar_model() {
            return car_model;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Reads the distance field only. pre_distance and fact_distance are separate fields, each
         * with its own getter.
         */
        public String getDistance() {
            return distance;
        }

        public String getDriver_cover() {
            return driver_cover;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getDriver_phone() {
            return driver_phone;
        }

        public String getDriver_point() {
            return driver_point;
        }

        public String getDriver_server_score() {
            return driver_server_score;
        }

        public String getEnd_address() {
            return end_address;
        }

        public String getEnd_point() {
            return end_point;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getFact_distance() {
            return fact_distance;
        }

        /**
         * Returns the fact_time field despite the plural in the method name.
         */
        public String getFact_times() {
            return fact_time;
        }

        public String getGet_time() {
            return get_time;
        }

        /**
         * Returns the raw int. This class defines no constant or boolean helper for which values
         * mean carpool.
         */
        public int getIs_carpool() {
            return is_carpool;
        }

        public String getNumber_plate() {
            return number_plate;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        /**
         * Returns order_state_zh as supplied; no state code is derived from it here.
         */
        public String getOrder_state_zh() {
            return order_state_zh;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getPassenger_cover() {
            return passenger_cover;
        }

        public String getPassenger_id() {
            return passenger_id;
        }

        public String getPassenger_name() {
            return passenger_name;
        }

        public String getPassenger_phone() {
            return passenger_phone;
        }

        public String getPre_distance() {
            return pre_distance;
        }

        public String getPre_price() {
            return pre_price;
        }

        /**
         * Returns 0 when pre_time was never set.
         */
        public int getPre_time() {
            return pre_time;
        }

        public String getStart_address() {
            return start_address;
        }

        public String getStart_point() {
            return start_point;
        }

        /**
         * Setters store the given reference as is, null included, with no validation.
         */
        public void setAppointment_time(String appointment_time) {
            this.appointment_time = appointment_time;
        }

        public void setCar_model(String car_model) {
            this.car_model = car_model;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDriver_cover(String driver_cover) {
            this.driver_cover = driver_cover;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public void setDriver_phone(String driver_phone) {
            this.driver_phone = driver_phone;
        }

        public void setDriver_point(String driver_point) {
            this.driver_point = driver_point;
        }

        public void setDriver_server_score(String driver_server_score) {
            this.driver_server_score = driver_server_score;
        }

        public void setEnd_address(String end_address) {
            this.end_address = end_address;
        }

        public void setEnd_point(String end_point) {
            this.end_point = end_point;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setGet_time(String get_time) {
            this.get_time = get_time;
        }

        /**
         * Any int is accepted; nothing limits is_carpool to particular values.
         */
        public void setIs_carpool(int is_carpool) {
            this.is_carpool = is_carpool;
        }

        public void setNumber_plate(String number_plate) {
            this.number_plate = number_plate;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public void setOrder_state_zh(String order_state_zh) {
            this.order_state_zh = order_state_zh;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setPassenger_cover(String passenger_cover) {
            this.passenger_cover = passenger_cover;
        }

        public void setPassenger_id(String passenger_id) {
            this.passenger_id = passenger_id;
        }

        public void setPassenger_name(String passenger_name) {
            this.passenger_name = passenger_name;
        }

        public void setPassenger_phone(String passenger_phone) {
            this.passenger_phone = passenger_phone;
        }

        public void setPre_distance(String pre_distance) {
            this.pre_distance = pre_distance;
        }

        public void setPre_price(String pre_price) {
            this.pre_price = pre_price;
        }

        /**
         * Also accepts any int, so negative values are stored unchanged.
         */
        public void setPre_time(int pre_time) {
            this.pre_time = pre_time;
        }

        public void setStart_address(String start_address) {
            this.start_address = start_address;
        }

        public void setStart_point(String start_point) {
            this.start_point = start_point;
        }

        /**
         * Lists every field except fact_distance and fact_time, in a fixed order. driver_point is
         * the only string field printed without quotes.
         */
        @Override
        public String toString() {
            return "OrderInfoBean{" +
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
                    ", driver_point=" + driver_point +
                    '}';
        }
    }


}
