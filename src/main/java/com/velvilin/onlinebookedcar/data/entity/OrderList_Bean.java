/*
 * Holds one order summary and passes it between Android components as a Parcelable. Identity rests
 * on order_num: equals, hashCode and compareTo all read it, so order numbers must be set before
 * beans go into hash sets, maps or sorted collections. The isOpen flag sits next to the order
 * fields and travels in the parcel with them. writeToParcel and the Parcel constructor must keep
 * the same field order, since Parcel values carry no names.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class OrderList_Bean implements Parcelable ,Comparable<OrderList_Bean>{

    private String order_num;//订单号
    /**
     * order_type and order_state are Strings, so compare them with equals against text such as "0"
     * or "1", not by reference.
     */
    private String order_type;//服务类型代驾 0 ;顺风车1 ;   当日单0 /预约单1
    private String order_state;// 0等待付款  1完成
    private String order_state_zh;//订单状态名称
    private String create_time;//创建时间
    private String passenger_phone;//乘客电话
    private String start_address;//开始地址
    private String end_address;//结束地址
    private String pre_price;//预估价格
    private String fact_price;//实际价格
    private String query_state;//查询详情的状态
    /**
     * isOpen is package-private, so classes in this package can change it without going through
     * setOpen.
     */
    boolean isOpen;//查看订单详情状态，true 正在展开 ，false关闭状态
    private int comment_state;//评论状态 1 为未评论  2 为已评论


    public int getComment_state() {
        return comment_state;
    }

    public void setComment_state(int comment_state) {
        this.comment_state = comment_state;
    }

    /**
     * create_order_mode, pay_method and client_platform have getters but no setters; within this
     * class only the Parcel constructor assigns them.
     */
    int create_order_mode;//下单方式 1表示微信下单，2表示app下单等等。
    String pay_method;//给驾驶员的交易方式,1:
    //现金 2:微信 3:银联

    public int getClient_platform() {
        return client_platform;
    }

    int client_platform;//1为安卓，2为ios

    public String getPay_method() {
        return pay_method;
    }

    public int getCreate_order_mode() {
        return create_order_mode;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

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

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getOrder_state_zh() {
        return order_state_zh;
    }

    public void setOrder_state_zh(String order_state_zh) {
        this.order_state_zh = order_state_zh;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPassenger_phone() {
        return passenger_phone;
    }

    public void setPassenger_phone(String passenger_phone) {
        this.passenger_phone = passenger_phone;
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

    public String getPre_price() {
        return pre_price;
    }

    public void setPre_price(String pre_price) {
        this.pre_price = pre_price;
    }

    public String getFact_price() {
        return fact_price;
    }

    public void setFact_price(String fact_price) {
        this.fact_price = fact_price;
    }

    public String getQuery_state() {
        return query_state;
    }

    public void setQuery_state(String query_state) {
        this.query_state = query_state;
    }

    /**
     * Orders by order_num with nulls last: a null argument, or a bean whose order_num is null,
     * sorts after this one. Example: "A2" against null gives -1, null against "A2" gives 1, and
     * two nulls give 0. "A10" against "A2" gives -1 because String.compareTo compares character by
     * character, not numerically.
     */
    @Override
    public int compareTo(@NonNull OrderList_Bean orderList_bean) {
        if(orderList_bean==null) return -1;
        if(orderList_bean.order_num == null) return order_num == null ? 0 : -1;
        if(order_num == null) return 1;
        return order_num.compareTo(orderList_bean.order_num);
    }

    /**
     * A bean equals itself; two beans are equal only when both order numbers are non-empty and
     * identical.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj==this) return true;
        if(obj==null || TextUtils.isEmpty(order_num)) return false;
        OrderList_Bean other = (OrderList_Bean) obj;
        if(TextUtils.isEmpty(other.getOrder_num())) return false;
        // The match is exact and case-sensitive.
        return order_num.equals(other.order_num);
    }

    @Override
    public int hashCode() {
        // Empty and null order numbers all hash to 0, which stays consistent with equals because
        // such beans are equal only to themselves.
        if(TextUtils.isEmpty(order_num)) return 0;
        return order_num.hashCode();
    }

    @Override
    public String toString() {
        // Prints eleven of the String fields and leaves out isOpen, comment_state,
        // create_order_mode, pay_method and client_platform. It includes passenger_phone, so
        // logging this string records that value.
        return "OrderList_Bean{" +
                "order_num='" + order_num + '\'' +
                ", order_type='" + order_type + '\'' +
                ", order_state='" + order_state + '\'' +
                ", order_state_zh='" + order_state_zh + '\'' +
                ", create_time='" + create_time + '\'' +
                ", passenger_phone='" + passenger_phone + '\'' +
                ", start_address='" + start_address + '\'' +
                ", end_address='" + end_address + '\'' +
                ", pre_price='" + pre_price + '\'' +
                ", fact_price='" + fact_price + '\'' +
                ", query_state='" + query_state + '\'' +
                '}';
    }

    /**
     * Leaves every field null, 0 or false.
     */
    public OrderList_Bean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: eleven Strings, a byte for isOpen, comment_state,
        // create_order_mode, pay_method, then client_platform. A new field must be appended here
        // and read at the same point in the Parcel constructor.
        dest.writeString(this.order_num);
        dest.writeString(this.order_type);
        dest.writeString(this.order_state);
        dest.writeString(this.order_state_zh);
        dest.writeString(this.create_time);
        dest.writeString(this.passenger_phone);
        dest.writeString(this.start_address);
        dest.writeString(this.end_address);
        dest.writeString(this.pre_price);
        dest.writeString(this.fact_price);
        dest.writeString(this.query_state);
        // isOpen goes out as a byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
        dest.writeInt(this.comment_state);
        dest.writeInt(this.create_order_mode);
        dest.writeString(this.pay_method);
        dest.writeInt(this.client_platform);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; a mismatch would shift every later value
     * into the wrong field.
     */
    protected OrderList_Bean(Parcel in) {
        this.order_num = in.readString();
        this.order_type = in.readString();
        this.order_state = in.readString();
        this.order_state_zh = in.readString();
        this.create_time = in.readString();
        this.passenger_phone = in.readString();
        this.start_address = in.readString();
        this.end_address = in.readString();
        this.pre_price = in.readString();
        this.fact_price = in.readString();
        this.query_state = in.readString();
        this.isOpen = in.readByte() != 0;
        this.comment_state = in.readInt();
        this.create_order_mode = in.readInt();
        this.pay_method = in.readString();
        this.client_platform = in.readInt();
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild beans from a Parcel;
     * newArray returns a typed array with every slot null.
     */
    public static final Parcelable.Creator<OrderList_Bean> CREATOR = new Parcelable.Creator<OrderList_Bean>() {
        @Override
        public OrderList_Bean createFromParcel(Parcel source) {
            return new OrderList_Bean(source);
        }

        @Override
        public OrderList_Bean[] newArray(int size) {
            return new OrderList_Bean[size];
        }
    };
}
