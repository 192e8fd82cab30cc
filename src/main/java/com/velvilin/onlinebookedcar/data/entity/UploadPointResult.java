/*
 * Holds a list of orders, each with type, number, distance, time, amount and a bill breakdown, and
 * parcels that list between Android components. Unlike StopBean, it parcels the list with
 * writeList and readList, so each OrderListBean goes through Java serialization instead of a typed
 * Creator. That is why OrderListBean and its nested OrderBillBean implement Serializable rather
 * than Parcelable. toString prints the list through each OrderListBean.toString; OrderBillBean has
 * no toString of its own, so it prints in the default Object form.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadPointResult implements Parcelable{
    /**
     * May be null before parceling. The Parcel constructor always assigns a fresh list, so a null
     * list comes back as an empty one after a round trip.
     */
    private List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderListBean> order_list) {
        this.order_list = order_list;
    }

    @Override
    public String toString() {
        return "UploadPointResult{" +
                "order_list=" + order_list +
                '}';
    }

    public static class OrderListBean implements Serializable{

        private String order_type;
        private String order_num;
        private String distance;
        /**
         * The only int among the order values; distance and amount are strings.
         */
        private int time;
        private String amount;
        /**
         * Must be Serializable, because it is written as part of OrderListBean's serialized form.
         */
        private OrderBillBean order_bill;


        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        @Override
        public String toString() {
            return "OrderListBean{" +
                    "order_type='" + order_type + '\'' +
                    ", order_num='" + order_num + '\'' +
                    ", distance='" + distance + '\'' +
                    ", time=" + time +
                    ", amount='" + amount + '\'' +
                    ", order_bill=" + order_bill +
                    '}';
        }

        public OrderBillBean getOrder_bill() {
            return order_bill;
        }

        public void setOrder_bill(OrderBillBean order_bill) {
            this.order_bill = order_bill;
        }

        /**
         * Every amount here is a string, so parse them before summing; nothing in this class
         * checks that sub_total matches the parts.
         */
        public static class OrderBillBean implements Serializable{

            private String order_amount;
            private String times_amount;
            private String mileage_amount;
            private String start_amount;
            private String low_speed_amount;
            private String long_distance_amount;
            private String coupon_amount;
            private String sub_total;

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getTimes_amount() {
                return times_amount;
            }

            public void setTimes_amount(String times_amount) {
                this.times_amount = times_amount;
            }

            public String getMileage_amount() {
                return mileage_amount;
            }

            public void setMileage_amount(String mileage_amount) {
                this.mileage_amount = mileage_amount;
            }

            public String getStart_amount() {
                return start_amount;
            }

            public void setStart_amount(String start_amount) {
                this.start_amount = start_amount;
            }

            public String getLow_speed_amount() {
                return low_speed_amount;
            }

            public void setLow_speed_amount(String low_speed_amount) {
                this.low_speed_amount = low_speed_amount;
            }

            public String getLong_distance_amount() {
                return long_distance_amount;
            }

            public void setLong_distance_amount(String long_distance_amount) {
                this.long_distance_amount = long_distance_amount;
            }

            public String getCoupon_amount() {
                return coupon_amount;
            }

            public void setCoupon_amount(String coupon_amount) {
                this.coupon_amount = coupon_amount;
            }

            public String getSub_total() {
                return sub_total;
            }

            public void setSub_total(String sub_total) {
                this.sub_total = sub_total;
            }
        }
    }

    /**
     * Empty constructor for building an instance in code; order_list stays null until it is set.
     */
    public UploadPointResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes the size and then each element through writeValue. For these
        // Serializable elements that means a type tag plus the serialized bytes of the whole
        // object graph, order_bill included.
        dest.writeList(this.order_list);
    }

    protected UploadPointResult(Parcel in) {
        // readList appends into an existing list, so a fresh ArrayList is created first; the class
        // loader is used to resolve the serialized OrderListBean classes.
        this.order_list = new ArrayList<OrderListBean>();
        in.readList(this.order_list, OrderListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<UploadPointResult> CREATOR = new Parcelable.Creator<UploadPointResult>() {
        @Override
        public UploadPointResult createFromParcel(Parcel source) {
            return new UploadPointResult(source);
        }

        @Override
        public UploadPointResult[] newArray(int size) {
            return new UploadPointResult[size];
        }
    };
}
