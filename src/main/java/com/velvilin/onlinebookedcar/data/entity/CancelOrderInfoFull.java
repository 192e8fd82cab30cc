/*
 * Pairs an order with its cancellation details so both can travel between Android components in
 * one Parcelable. The nested CancelInfo holds three cancellation strings and, inside this file,
 * shadows the top-level CancelInfo of the same package, so every unqualified CancelInfo here means
 * the nested one. The outer writeToParcel nests the order and the cancellation record with
 * writeParcelable, and the Parcel constructor reads them back in the same order, each with its own
 * class loader.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelOrderInfoFull implements Parcelable {

    /**
     * Unlike the top-level CancelInfo it has no user-type field and writes three strings, not
     * four, so parcels of the two classes do not match.
     */
    public static class CancelInfo implements Parcelable {
        private String cancel_reason;

        private String cancel_time;

        private String cancel_step;

        public CancelInfo() {}

        /**
         * Reads reason, time and step in the same order that writeToParcel writes them; changing
         * one side alone shifts every later value.
         */
        protected CancelInfo(Parcel in) {
            cancel_reason = in.readString();
            cancel_time = in.readString();
            cancel_step = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cancel_reason);
            dest.writeString(cancel_time);
            dest.writeString(cancel_step);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CancelInfo> CREATOR = new Creator<CancelInfo>() {
            @Override
            public CancelInfo createFromParcel(Parcel in) {
                return new CancelInfo(in);
            }

            @Override
            public CancelInfo[] newArray(int size) {
                return new CancelInfo[size];
            }
        };

        public String getCancel_reason() {
            return cancel_reason;
        }

        public void setCancel_reason(String cancel_reason) {
            this.cancel_reason = cancel_reason;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public String getCancel_step() {
            return cancel_step;
        }

        public void setCancel_step(String cancel_step) {
            this.cancel_step = cancel_step;
        }

        @Override
        public String toString() {
            return "CancelInfo{" +
                    "cancel_reason='" + cancel_reason + '\'' +
                    ", cancel_time='" + cancel_time + '\'' +
                    ", cancel_step='" + cancel_step + '\'' +
                    '}';
        }
    }

    SendedOrder order_info;

    CancelInfo cancel_info;

    public CancelOrderInfoFull() {}

    protected CancelOrderInfoFull(Parcel in) {
        // Reads in the write order of writeToParcel; writeParcelable stores the class name with
        // the data, so readParcelable needs a class loader that can resolve it, and a null field
        // written there comes back as null.
        order_info = in.readParcelable(SendedOrder.class.getClassLoader());
        cancel_info = in.readParcelable(CancelInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed down so the nested objects are written with the same write context
        // as this one.
        dest.writeParcelable(order_info, flags);
        dest.writeParcelable(cancel_info, flags);
    }


    public static final Creator<CancelOrderInfoFull> CREATOR = new Creator<CancelOrderInfoFull>() {
        @Override
        public CancelOrderInfoFull createFromParcel(Parcel in) {
            return new CancelOrderInfoFull(in);
        }

        @Override
        public CancelOrderInfoFull[] newArray(int size) {
            return new CancelOrderInfoFull[size];
        }
    };

    /**
     * There are no setters; both fields are package-private, so only code in this package or the
     * Parcel constructor fills them.
     */
    public CancelInfo getCancel_info() {
        return cancel_info;
    }

    public SendedOrder getOrder_info() {
        return order_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CancelOrderInfoFull{" +
                "order_info=" + order_info +
                ", cancel_info=" + cancel_info +
                '}';
    }
}
