/*
 * Wraps one order as an order record, a bill, a pay configuration, an integer state and a push
 * time, and can be written to and rebuilt from a Parcel. equals, hashCode and compareTo all look
 * only at order_info. Sets therefore treat wrappers with equal order records as one, and sorting
 * orders them by number.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public class FullOrderInfo implements Comparable<FullOrderInfo>,Parcelable {
    /**
     * Only written to and read from the Parcel here; no getter or setter exposes it.
     */
    long pushTime;

    int order_state;

    BillInfo bill_info;

    SendedOrder order_info;

    PayConfig pay_config;

    public FullOrderInfo() {
    }


    /**
     * Two orders match only when both carry a non-empty order number. Then SendedOrder.equals
     * decides; otherwise the result is false unless obj is this same instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj==null){
            return false;
        }
        if (obj==this){
            return true;
        }
       // The cast assumes obj is a FullOrderInfo; any other type raises ClassCastException before
       // the checks below run.
       FullOrderInfo other= (FullOrderInfo) obj;
        if (obj!=null && other.getOrder_info()!=null && !TextUtils.isEmpty(other.getOrder_info().getOrder_num()) && order_info!=null && !TextUtils.isEmpty(order_info.getOrder_num())){
            return order_info.equals(other.getOrder_info());
        }
        return false;
    }

    public BillInfo getBill_info() {
        return bill_info;
    }

    public SendedOrder getOrder_info() {
        return order_info;
    }

    public int getOrder_state() {
        return order_state;
    }

    public PayConfig getPay_config() {
        return pay_config;
    }

    /**
     * Uses order_info's hash when present. With no order_info it falls back to the identity hash,
     * which matches equals because such an instance only equals itself.
     */
    @Override
    public int hashCode() {
        if (order_info==null){
            return super.hashCode();
        }else {
            return order_info.hashCode();
        }
    }

    public void setBill_info(BillInfo bill_info) {
        this.bill_info = bill_info;
    }

    public void setOrder_info(SendedOrder order_info) {
        this.order_info = order_info;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    @Override
    public String toString() {
        return "FullOrderInfo{" +
                "order_info=" + order_info +
                ", bill_info=" + bill_info +
                ", order_state=" + order_state +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes order_info, bill_info, order_state, pushTime and pay_config in that order. The Parcel
     * constructor must read them in exactly this order, or each field gets another field's bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.order_info, flags);
        dest.writeParcelable(this.bill_info, flags);
        dest.writeInt(this.order_state);
        dest.writeLong(this.pushTime);
        dest.writeParcelable(this.pay_config, flags);
    }

    protected FullOrderInfo(Parcel in) {
        // Each nested object is read with its own class's loader; a null written by
        // writeParcelable reads back as null.
        this.order_info = in.readParcelable(SendedOrder.class.getClassLoader());
        this.bill_info = in.readParcelable(BillInfo.class.getClassLoader());
        this.order_state = in.readInt();
        this.pushTime = in.readLong();
        this.pay_config = in.readParcelable(PayConfig.class.getClassLoader());
    }

    public static final Creator<FullOrderInfo> CREATOR = new Creator<FullOrderInfo>() {
        @Override
        public FullOrderInfo createFromParcel(Parcel source) {
            return new FullOrderInfo(source);
        }

        @Override
        public FullOrderInfo[] newArray(int size) {
            return new FullOrderInfo[size];
        }
    };

    /**
     * Sorts by order number in descending order, e.g. "B" before "A". Orders lacking an order
     * number sort after those that have one, and compare equal to each other.
     */
    @Override
    public int compareTo(@NonNull FullOrderInfo another) {
        boolean anotherMissing = another==null || another.getOrder_info()==null|| TextUtils.isEmpty(another.getOrder_info().getOrder_num());
        boolean thisMissing = order_info==null || TextUtils.isEmpty(order_info.getOrder_num());
        if (anotherMissing || thisMissing){
            return anotherMissing == thisMissing ? 0 : (thisMissing ? 1 : -1);
        }

        // The arguments are swapped to get descending order. String.compareTo goes character by
        // character, so "9" sorts before "10" because '9' is greater than '1'.
        return another.getOrder_info().getOrder_num().compareTo(order_info.getOrder_num());
    }

}
