/*
 * Represents one row of an order list that can travel through a Parcel. Its identity rests wholly
 * on order_num: equals, hashCode and compareTo all look at that one field. The Parcel constructor
 * reads fields back in exactly the order writeToParcel writes them, so adding a field means
 * editing both in step.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class OrderListBean implements Comparable<OrderListBean> , Parcelable {
    private String order_num;
    private String order_type;
    private String order_state;
    private String order_state_zh;
    private String create_time;
    private String passenger_phone;
    private String start_address;
    private String end_address;
    private String pre_price;
    private String fact_price;
    private String query_state;


    /**
     * isOpen, create_order_mode, pay_method and client_platform are package-private, so code in
     * the same package can set them directly. The last three have getters but no setters.
     */
    boolean isOpen;

    private int comment_state;

    int create_order_mode;
    String pay_method;
    int client_platform;

    /**
     * Returns false when obj is null or when either order_num is null or empty, so only two beans
     * with the same non-empty number match, e.g. "A1" and "A1". obj must be an OrderListBean: it
     * is cast without a type check, and any other type throws ClassCastException.
     */
    @Override
    public boolean equals (Object obj) {
        if (obj == null || TextUtils.isEmpty(order_num)) {
            return false;
        } else {
            OrderListBean orderListBean = (OrderListBean) obj;
            if (TextUtils.isEmpty(orderListBean.getOrder_num())) {
                return false;
            } else {
                return order_num.equals(orderListBean.order_num);
            }
        }
    }

    /**
     * Agrees with equals, since beans that are equal there share order_num and so share its hash.
     * A null or empty number hashes to 0.
     */
    @Override
    public int hashCode() {
        if (TextUtils.isEmpty(order_num)) {
            return 0;
        } else {
            return order_num.hashCode();
        }
    }

    public int getClient_platform() {
        return client_platform;
    }

    public int getComment_state() {
        return comment_state;
    }

    public int getCreate_order_mode() {
        return create_order_mode;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_address() {
        return end_address;
    }

    public String getFact_price() {
        return fact_price;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getOrder_state_zh() {
        return order_state_zh;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getPassenger_phone() {
        return passenger_phone;
    }

    public String getPay_method() {
        return pay_method;
    }

    public String getPre_price() {
        return pre_price;
    }

    public String getQuery_state() {
        return query_state;
    }

    public String getStart_address() {
        return start_address;
    }


    public boolean isOpen() {
        return isOpen;
    }

    public void setComment_state(int comment_state) {
        this.comment_state = comment_state;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public void setFact_price(String fact_price) {
        this.fact_price = fact_price;
    }

    /**
     * Sets the flag read by isOpen. The flag travels through the Parcel but is left out of
     * toString.
     */
    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public void setOrder_state_zh(String order_state_zh) {
        this.order_state_zh = order_state_zh;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setPassenger_phone(String passenger_phone) {
        this.passenger_phone = passenger_phone;
    }


    public void setPre_price(String pre_price) {
        this.pre_price = pre_price;
    }

    public void setQuery_state(String query_state) {
        this.query_state = query_state;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    /**
     * Prints only the eleven string fields. isOpen, comment_state, create_order_mode, pay_method
     * and client_platform are omitted.
     */
    @Override
    public String toString() {
        return "OrderListBean{" +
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eleven strings, then isOpen as a byte, then comment_state, create_order_mode,
     * pay_method and client_platform. Reordering any write breaks reading.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // The flag goes as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
        dest.writeInt(this.comment_state);
        dest.writeInt(this.create_order_mode);
        dest.writeString(this.pay_method);
        dest.writeInt(this.client_platform);
    }

    public OrderListBean() {
    }

    /**
     * Must mirror writeToParcel field for field; reading one field out of order shifts every later
     * value.
     */
    protected OrderListBean(Parcel in) {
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
     * Rebuilds beans through the protected Parcel constructor. newArray only allocates the array,
     * leaving every slot null.
     */
    public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel source) {
            return new OrderListBean(source);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            return new OrderListBean[size];
        }
    };

    /**
     * Gives no sort order, only a match test. It returns 0 when the other order_num equals this
     * one and -1 otherwise, so "A1" against "B2" gives -1 both ways. A null argument or a null
     * other number also gives -1.
     */
    @Override
    public int compareTo(@NonNull OrderListBean orderListBean) {
        if (orderListBean == null) {
            return -1;
        }
        String otherOrderNum = orderListBean.order_num;
        if (otherOrderNum == null) {
            return -1;
        } else {
            // otherOrderNum is the receiver of equals, so a null this.order_num simply compares
            // unequal and yields -1.
            return otherOrderNum.equals(this.order_num) ? 0 : -1;
        }

    }
}
