/*
 * Holds one order-change push payload as a flat set of string and int fields, and lets it travel
 * between Android components as a Parcelable. writeToParcel writes 31 values in a fixed sequence,
 * 28 strings and 3 ints, and the protected Parcel constructor reads them back in exactly that
 * sequence. That shared sequence is the only link between the two sides, so adding, removing or
 * reordering a field means changing both methods together. CREATOR calls the Parcel constructor
 * when the platform rebuilds an object, and the getters and setters only read and assign fields
 * without checking anything.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单状态变化后，推送的实体
 */
public class HXReceivedAttach implements Parcelable {

    /**
     * Like every field here, this starts as null (ints start at 0) until a setter or the Parcel
     * constructor fills it; Parcel.writeString accepts null and readString gives null back, so
     * unset strings survive a round trip.
     */
    private String order_num;
    private String passenger_id;
    private String passenger_name;
    private String passenger_phone;
    private String passenger_cover;
    private String driver_cover;
    private String driver_phone;
    private String driver_server_score;
    private String driver_point;

    /**
     * 待接单状态：
     * 0：待下单；1：待业务审核；2：待乘客确认
     * 3：约车成功/待指派司机；4：上车/待接乘客；5：前往上车点/待接乘客；6：代驾中/待交易
     * 7：代驾结束/待乘客支付；8：乘客已支付/待评价；9：待乘客支付取消费
     * 待洗车状态：
     * 10:待发单；11:待接单；12:待到达；13:待服务；14：待交易；15:待取消费；16:待评价；
     * 确定
     * 17:成功完成洗车；18:乘客自主取消订单；19:乘客无响应取消订单；20：司机取消订单；21系统取消订单；22:不满意不支付
     */
    private int order_state;

    /**
     * 推送时间
     */
    private int pushTime;

    private String order_state_zh;                      //订单状态中文
    private String order_type;                          //接单类型：0：及时单；1：预约单
    private String driver_id;                           //司机ID
    private String end_time;                            //接单时间
    private int is_carpool;                             //是否拼车
    private String driver_name;                         //司机名称
    private String order_id;                            //订单ID
    private String pre_price;                           //预估费用
    private String pre_time;                            //预估用时
    private String pre_distance;                        //预估距离
    private String create_time;
    private String number_plate;                        //车牌
    private String get_time;                            //接送时间
    private String end_point;                           //定位信息
    private String car_model;                           //车型颜色

    private String distance;
    private String start_address;
    private String end_address;
    private String start_point;
    private String appointment_time;

    public String getAppointment_time() {
        return appointment_time;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCreate_time() {
        return create_time;
    }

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

    public String getGet_time() {
        return get_time;
    }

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

    public int getOrder_state() {
        return order_state;
    }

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

    public String getPre_time() {
        return pre_time;
    }

    public int getPushTime() {
        return pushTime;
    }

    public String getStart_address() {
        return start_address;
    }

    public String getStart_point() {
        return start_point;
    }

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

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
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

    public void setPre_time(String pre_time) {
        this.pre_time = pre_time;
    }

    public void setPushTime(int pushTime) {
        this.pushTime = pushTime;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public void setStart_point(String start_point) {
        this.start_point = start_point;
    }

    /**
     * Leaves every field at its default, null for strings and 0 for the three ints, so the fields
     * can then be filled one by one through the setters.
     */
    public HXReceivedAttach() {
    }

    /**
     * flags is not consulted. The writes below form the wire layout read back position by
     * position, so is_carpool, for example, is the 26th value and must be read with readInt as the
     * 26th read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.driver_phone);
        dest.writeString(this.passenger_phone);
        dest.writeString(this.passenger_name);
        dest.writeString(this.order_type);
        dest.writeString(this.driver_id);
        dest.writeString(this.order_id);
        dest.writeString(this.order_num);
        dest.writeString(this.start_address);
        dest.writeString(this.end_address);
        dest.writeString(this.passenger_id);
        dest.writeString(this.create_time);
        dest.writeString(this.end_time);
        dest.writeString(this.get_time);
        dest.writeString(this.driver_name);
        dest.writeString(this.number_plate);
        dest.writeString(this.order_state_zh);
        dest.writeString(this.driver_cover);
        dest.writeString(this.passenger_cover);
        dest.writeString(this.start_point);
        dest.writeString(this.end_point);
        dest.writeString(this.distance);
        dest.writeString(this.appointment_time);
        dest.writeString(this.pre_price);
        dest.writeString(this.pre_time);
        dest.writeString(this.pre_distance);
        // is_carpool is the only int inside the run of strings; writing it with a different type
        // or moving it would misalign every later read in the Parcel constructor.
        dest.writeInt(this.is_carpool);
        dest.writeString(this.driver_server_score);
        dest.writeString(this.car_model);
        dest.writeString(this.driver_point);
        // pushTime and order_state end the layout as two ints in this order, matching the last two
        // reads.
        dest.writeInt(this.pushTime);
        dest.writeInt(this.order_state);
    }

    /**
     * Rebuilds an instance from a Parcel positioned at the start of the data writeToParcel
     * produced. Each read consumes the next value, so these statements must keep the same order
     * and the same read type as the writes.
     */
    protected HXReceivedAttach(Parcel in) {
        this.driver_phone = in.readString();
        this.passenger_phone = in.readString();
        this.passenger_name = in.readString();
        this.order_type = in.readString();
        this.driver_id = in.readString();
        this.order_id = in.readString();
        this.order_num = in.readString();
        this.start_address = in.readString();
        this.end_address = in.readString();
        this.passenger_id = in.readString();
        this.create_time = in.readString();
        this.end_time = in.readString();
        this.get_time = in.readString();
        this.driver_name = in.readString();
        this.number_plate = in.readString();
        this.order_state_zh = in.readString();
        this.driver_cover = in.readString();
        this.passenger_cover = in.readString();
        this.start_point = in.readString();
        this.end_point = in.readString();
        this.distance = in.readString();
        this.appointment_time = in.readString();
        this.pre_price = in.readString();
        this.pre_time = in.readString();
        this.pre_distance = in.readString();
        this.is_carpool = in.readInt();
        this.driver_server_score = in.readString();
        this.car_model = in.readString();
        this.driver_point = in.readString();
        this.pushTime = in.readInt();
        this.order_state = in.readInt();
    }

    /**
     * The Android framework finds CREATOR by this exact name when unparcelling the type;
     * createFromParcel simply hands the Parcel to the constructor above.
     */
    public static final Parcelable.Creator<HXReceivedAttach> CREATOR = new Parcelable.Creator<HXReceivedAttach>() {
        @Override
        public HXReceivedAttach createFromParcel(Parcel source) {
            return new HXReceivedAttach(source);
        }

        @Override
        public HXReceivedAttach[] newArray(int size) {
            return new HXReceivedAttach[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor needing special marshalling.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
