/*
 * Carries a list of entries, each a date string and an int, between Android components through a
 * Parcel. The outer entity writes the list as a typed list and rebuilds it with the nested
 * CREATOR, so both classes must stay in step.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetailListEntity implements Parcelable {
    public List<OrderEntity> order_list;

    public OrderDetailListEntity() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the size first, or -1 for a null list, and then writes each entry
        // through its own writeToParcel.
        dest.writeTypedList(this.order_list);
    }

    protected OrderDetailListEntity(Parcel in) {
        // Reads the list back through OrderEntity.CREATOR. A list that was null when written comes
        // back as null, not as an empty list.
        this.order_list = in.createTypedArrayList(OrderEntity.CREATOR);
    }

    public static final Creator<OrderDetailListEntity> CREATOR = new Creator<OrderDetailListEntity>() {
        @Override
        public OrderDetailListEntity createFromParcel(Parcel source) {
            return new OrderDetailListEntity(source);
        }

        @Override
        public OrderDetailListEntity[] newArray(int size) {
            return new OrderDetailListEntity[size];
        }
    };
    public static class OrderEntity implements Parcelable {
        public String date;
        public int order;

        public OrderEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // date is written before order, and the Parcel constructor must read them in that same
            // order or the values shift.
            dest.writeString(this.date);
            dest.writeInt(this.order);
        }

        protected OrderEntity(Parcel in) {
            this.date = in.readString();
            this.order = in.readInt();
        }

        public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
            @Override
            public OrderEntity createFromParcel(Parcel source) {
                return new OrderEntity(source);
            }

            @Override
            public OrderEntity[] newArray(int size) {
                return new OrderEntity[size];
            }
        };
    }
}
