/*
 * Holds one accepted order as a flat set of mutable fields covering passenger, driver, route,
 * timing, price, comment and cancellation data, each with its own getter and setter. Most values
 * are text, the flags and codes are ints that default to 0, seven values are typed Object, and
 * cancellation details live in the nested CancelInfoBean reached through cancel_info. Setters only
 * overwrite and getters return what was stored, so no field depends on another and calls may come
 * in any order. Both the class and its nested bean implement Serializable without a
 * serialVersionUID, so changing the field set changes the computed one and older serialized copies
 * stop loading.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * 已接单订单
 */
public class ReceivedOrderInfo implements Serializable {


    /**
     * This is the text form of the state, kept beside the int order_state; setting one never
     * updates the other, so they agree only if the caller sets both.
     */
    private String order_state_zh;
    private String driver_phone;
    /**
     * Money values such as gratuity, pre_coupon_amount, pre_price and order_amount are text, so
     * arithmetic needs parsing first: "20.00" minus "5.00" must be converted to numbers before
     * subtracting.
     */
    private String gratuity;
    /**
     * The field is typed Object, so any value fits and a caller must check the runtime type before
     * casting. The same holds for order_port, stats_sn, order_mac, order_ip, stats_type and
     * order_imei. Serializing the order throws NotSerializableException if any of them holds a
     * value that is not serializable.
     */
    private Object order_imsi;
    private Object order_port;
    private String end_time;
    /**
     * Int fields cannot hold null and start at 0, so a value never set reads the same as an
     * explicit 0. This also applies to order_state, client_platform, create_order_mode,
     * is_change_passenger, is_notify_change_passenger, orderType and flag, and none of them is
     * range-checked.
     */
    private int is_carpool;
    private String pre_coupon_amount;
    /**
     * The charge_ start and end values (point, address, time) are kept apart from start_point,
     * end_point, start_time and end_time, and nothing here compares or copies between the two
     * sets.
     */
    private String charge_start_point;
    private int order_state;
    private String end_address;
    private String pre_price;
    /**
     * This is one of four distance texts, along with pre_distance, fact_distance and
     * syj_gps_distance, and the class neither picks one nor reconciles them.
     */
    private String amap_distance;
    private String time_get_on;
    /**
     * change_passenger_phone and change_passenger_name sit apart from passenger_phone and
     * passenger_name, and is_change_passenger is a plain int. No link between these is enforced,
     * so a reader must decide which pair applies.
     */
    private String change_passenger_phone;
    /**
     * create_time, get_time, start_time, end_time and appointment_time are independent text fields
     * with no ordering checked between them, so an end before a start is stored as given.
     */
    private String create_time;
    private String start_point;
    private Object stats_sn;
    private Object order_mac;
    private String order_num;
    /**
     * This is a text score, so "4.9" comes back as "4.9" and needs parsing before any comparison.
     */
    private String driver_server_score;
    private int client_platform;
    /**
     * comment_content, comment_score and comment_time are separate strings, and a score such as
     * "4.5" must be parsed before averaging.
     */
    private String comment_time;
    private String car_model;
    private String charge_end_point;
    private String charge_start_time;
    private String charge_start_address;
    private String comment_content;
    private Object order_ip;
    private String comment_score;
    /**
     * The value is stored as one string, and any structure inside it is left to the code that
     * reads it.
     */
    private String route_planning;
    private String driver_arrive_time;
    private String pre_distance;
    private int is_notify_change_passenger;
    private Object stats_type;
    private String fact_time;
    private String charge_end_address;
    /**
     * This is kept apart from expire_time, which is declared near the end of the class, and
     * neither is derived from the other.
     */
    private String expire_step;
    private String driver_id;
    /**
     * This is text, so "2" must be parsed before being used as a number.
     */
    private String passenger_number;
    /**
     * This text field is distinct from the int orderType below. The getters getOrder_type and
     * getOrderType differ only by an underscore and case, so picking the wrong one silently reads
     * the other field.
     */
    private String order_type;
    private String city_code;
    private String fact_distance;
    private String pre_pay_method;
    private String charge_end_time;
    private String passenger_phone;
    private String syj_gps_distance;
    private String order_id;
    private String get_time;
    private Object order_imei;
    private String driver_name;
    private String passenger_id;
    private int create_order_mode;
    /**
     * start_city_id, start_district_id, start_province_id and city_code are independent strings,
     * and nothing checks that they describe the same place.
     */
    private String start_city_id;
    private String change_passenger_name;
    private String number_plate;
    private String order_amount;
    private String driver_cover;
    /**
     * This is text like the other times, and nothing here computes it from driver_arrive_time or
     * time_get_on.
     */
    private String wait_time;
    private int is_change_passenger;
    /**
     * pre_time and pre_distance sit beside fact_time and fact_distance with no computation linking
     * them.
     */
    private String pre_time;
    private String start_time;
    /**
     * This defaults to 0 and never mirrors order_type, so whoever fills only one leaves the other
     * at its default.
     */
    private int orderType;
    private String passenger_name;
    private int flag;
    private String start_address;
    private String driver_point;
    private String passenger_cover;
    private String appointment_time;
    private String start_district_id;
    private String end_point;
    private String start_province_id;

    public String getAmap_distance() {
        return amap_distance;
    }

    public void setAmap_distance(String amap_distance) {
        this.amap_distance = amap_distance;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    /**
     * Returns null until setCancel_info has run, so read the reason, step or time only after a
     * null check.
     */
    public CancelInfoBean getCancel_info() {
        return cancel_info;
    }

    /**
     * Accepts null, which clears the cancellation details.
     */
    public void setCancel_info(CancelInfoBean cancel_info) {
        this.cancel_info = cancel_info;
    }

    /**
     * This is ordinary state despite sitting between accessors. The setter keeps the caller's bean
     * by reference, so later changes to that bean show through this order.
     */
    private CancelInfoBean cancel_info;

    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public String getChange_passenger_name() {
        return change_passenger_name;
    }

    public void setChange_passenger_name(String change_passenger_name) {
        this.change_passenger_name = change_passenger_name;
    }

    public String getChange_passenger_phone() {
        return change_passenger_phone;
    }

    public void setChange_passenger_phone(String change_passenger_phone) {
        this.change_passenger_phone = change_passenger_phone;
    }

    public String getCharge_end_address() {
        return charge_end_address;
    }

    public void setCharge_end_address(String charge_end_address) {
        this.charge_end_address = charge_end_address;
    }

    public String getCharge_end_point() {
        return charge_end_point;
    }

    public void setCharge_end_point(String charge_end_point) {
        this.charge_end_point = charge_end_point;
    }

    public String getCharge_end_time() {
        return charge_end_time;
    }

    public void setCharge_end_time(String charge_end_time) {
        this.charge_end_time = charge_end_time;
    }

    public String getCharge_start_address() {
        return charge_start_address;
    }

    public void setCharge_start_address(String charge_start_address) {
        this.charge_start_address = charge_start_address;
    }

    public String getCharge_start_point() {
        return charge_start_point;
    }

    public void setCharge_start_point(String charge_start_point) {
        this.charge_start_point = charge_start_point;
    }

    public String getCharge_start_time() {
        return charge_start_time;
    }

    public void setCharge_start_time(String charge_start_time) {
        this.charge_start_time = charge_start_time;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public int getClient_platform() {
        return client_platform;
    }

    public void setClient_platform(int client_platform) {
        this.client_platform = client_platform;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getComment_score() {
        return comment_score;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public int getCreate_order_mode() {
        return create_order_mode;
    }

    public void setCreate_order_mode(int create_order_mode) {
        this.create_order_mode = create_order_mode;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDriver_arrive_time() {
        return driver_arrive_time;
    }

    public void setDriver_arrive_time(String driver_arrive_time) {
        this.driver_arrive_time = driver_arrive_time;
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

    public String getExpire_step() {
        return expire_step;
    }

    public void setExpire_step(String expire_step) {
        this.expire_step = expire_step;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getFact_distance() {
        return fact_distance;
    }

    public void setFact_distance(String fact_distance) {
        this.fact_distance = fact_distance;
    }

    public String getFact_time() {
        return fact_time;
    }

    public void setFact_time(String fact_time) {
        this.fact_time = fact_time;
    }

    /**
     * Returns 0 when never set, and setFlag accepts any int.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public String getGratuity() {
        return gratuity;
    }

    public void setGratuity(String gratuity) {
        this.gratuity = gratuity;
    }

    public int getIs_carpool() {
        return is_carpool;
    }

    public void setIs_carpool(int is_carpool) {
        this.is_carpool = is_carpool;
    }

    public int getIs_change_passenger() {
        return is_change_passenger;
    }

    public void setIs_change_passenger(int is_change_passenger) {
        this.is_change_passenger = is_change_passenger;
    }

    public int getIs_notify_change_passenger() {
        return is_notify_change_passenger;
    }

    public void setIs_notify_change_passenger(int is_notify_change_passenger) {
        this.is_notify_change_passenger = is_notify_change_passenger;
    }

    public String getNumber_plate() {
        return number_plate;
    }

    public void setNumber_plate(String number_plate) {
        this.number_plate = number_plate;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Writes only orderType, and order_type keeps its old value.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Returns the stored object itself, and the Object type gives no hint of its real class.
     */
    public Object getOrder_imei() {
        return order_imei;
    }

    public void setOrder_imei(Object order_imei) {
        this.order_imei = order_imei;
    }

    public Object getOrder_imsi() {
        return order_imsi;
    }

    public void setOrder_imsi(Object order_imsi) {
        this.order_imsi = order_imsi;
    }

    public Object getOrder_ip() {
        return order_ip;
    }

    public void setOrder_ip(Object order_ip) {
        this.order_ip = order_ip;
    }

    public Object getOrder_mac() {
        return order_mac;
    }

    public void setOrder_mac(Object order_mac) {
        this.order_mac = order_mac;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public Object getOrder_port() {
        return order_port;
    }

    public void setOrder_port(Object order_port) {
        this.order_port = order_port;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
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

    public String getPassenger_number() {
        return passenger_number;
    }

    public void setPassenger_number(String passenger_number) {
        this.passenger_number = passenger_number;
    }

    public String getPassenger_phone() {
        return passenger_phone;
    }

    public void setPassenger_phone(String passenger_phone) {
        this.passenger_phone = passenger_phone;
    }

    public String getPre_coupon_amount() {
        return pre_coupon_amount;
    }

    public void setPre_coupon_amount(String pre_coupon_amount) {
        this.pre_coupon_amount = pre_coupon_amount;
    }

    public String getPre_distance() {
        return pre_distance;
    }

    public void setPre_distance(String pre_distance) {
        this.pre_distance = pre_distance;
    }

    public String getPre_pay_method() {
        return pre_pay_method;
    }

    public void setPre_pay_method(String pre_pay_method) {
        this.pre_pay_method = pre_pay_method;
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

    public String getRoute_planning() {
        return route_planning;
    }

    public void setRoute_planning(String route_planning) {
        this.route_planning = route_planning;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getStart_city_id() {
        return start_city_id;
    }

    public void setStart_city_id(String start_city_id) {
        this.start_city_id = start_city_id;
    }

    public String getStart_district_id() {
        return start_district_id;
    }

    public void setStart_district_id(String start_district_id) {
        this.start_district_id = start_district_id;
    }

    public String getStart_point() {
        return start_point;
    }

    public void setStart_point(String start_point) {
        this.start_point = start_point;
    }

    public String getStart_province_id() {
        return start_province_id;
    }

    public void setStart_province_id(String start_province_id) {
        this.start_province_id = start_province_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public Object getStats_sn() {
        return stats_sn;
    }

    public void setStats_sn(Object stats_sn) {
        this.stats_sn = stats_sn;
    }

    public Object getStats_type() {
        return stats_type;
    }

    public void setStats_type(Object stats_type) {
        this.stats_type = stats_type;
    }

    public String getSyj_gps_distance() {
        return syj_gps_distance;
    }

    public void setSyj_gps_distance(String syj_gps_distance) {
        this.syj_gps_distance = syj_gps_distance;
    }

    public String getTime_get_on() {
        return time_get_on;
    }

    public void setTime_get_on(String time_get_on) {
        this.time_get_on = time_get_on;
    }

    /**
     * This is held as one string like start_point and end_point and is never compared with them.
     */
    public String getUser_create_point() {
        return user_create_point;
    }

    public void setUser_create_point(String user_create_point) {
        this.user_create_point = user_create_point;
    }

    public String getWait_time() {
        return wait_time;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }

    private String expire_time;

    //订单乘客的位置
    private String user_create_point;


    /**
     * The class is static nested, so it can be built without a ReceivedOrderInfo instance. It
     * implements Serializable because serializing the outer order also writes cancel_info, which
     * would otherwise throw NotSerializableException when set. All three values are text and read
     * as null until set.
     */
    public static class CancelInfoBean implements Serializable {

        private String cancel_reason;
        private String cancel_step;
        private String cancel_time;

        public String getCancel_reason() {
            return cancel_reason;
        }


        public String getCancel_step() {
            return cancel_step;
        }


        /**
         * This is text, so ordering cancellations by time needs parsing or a sortable format from
         * whoever sets it.
         */
        public String getCancel_time() {
            return cancel_time;
        }

        /**
         * Setters overwrite without checks, so a reason can be stored with no step or time, and
         * each getter returns whatever was last set.
         */
        public void setCancel_reason(String cancel_reason) {
            this.cancel_reason = cancel_reason;
        }

        public void setCancel_step(String cancel_step) {
            this.cancel_step = cancel_step;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }
    }
}
