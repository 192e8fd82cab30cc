/*
 * Wraps one WalletBean of balance figures held as Strings. The outer class is only Serializable,
 * while the bean is both Serializable and Parcelable, so the bean alone can go into a Parcel or
 * Bundle and the whole entity can go through Java serialization. The bean's writeToParcel and
 * Parcel constructor must keep the same field order. That order puts remaining_reward before
 * total_remaining_balance, unlike the declaration order.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WalletEntity implements Serializable {

    /**
     * Stays null on an instance made by the implicit no-arg constructor until setWallet runs;
     * getWallet returns it as stored.
     */
    private WalletBean wallet;

    public WalletBean getWallet() {
        return wallet;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }

    /**
     * The two interfaces work independently: Java serialization writes all eight non-transient
     * fields by reflection, while the Parcel path uses the explicit order below, and neither
     * depends on the other.
     */
    public static class WalletBean implements Serializable, Parcelable {

        private String driver_id;
        private String remaining_order;
        private String remaining_coupon;
        private String total_remaining_balance;
        private String remaining_reward;

        /**
         * These three fields go through both paths like the first five; nothing here derives them
         * from each other or checks that the figures add up.
         */
        private String block_order_balance;
        private String unblock_order_balance;
        private String unpay_balance;

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public String getRemaining_order() {
            return remaining_order;
        }

        public void setRemaining_order(String remaining_order) {
            this.remaining_order = remaining_order;
        }

        public String getRemaining_coupon() {
            return remaining_coupon;
        }

        public void setRemaining_coupon(String remaining_coupon) {
            this.remaining_coupon = remaining_coupon;
        }

        public String getTotal_remaining_balance() {
            return total_remaining_balance;
        }

        public void setTotal_remaining_balance(String total_remaining_balance) {
            this.total_remaining_balance = total_remaining_balance;
        }

        public String getRemaining_reward() {
            return remaining_reward;
        }

        public void setRemaining_reward(String remaining_reward) {
            this.remaining_reward = remaining_reward;
        }

        public String getBlock_order_balance() {
            return block_order_balance;
        }

        public void setBlock_order_balance(String block_order_balance) {
            this.block_order_balance = block_order_balance;
        }

        public String getUnblock_order_balance() {
            return unblock_order_balance;
        }

        public void setUnblock_order_balance(String unblock_order_balance) {
            this.unblock_order_balance = unblock_order_balance;
        }

        public String getUnpay_balance() {
            return unpay_balance;
        }

        public void setUnpay_balance(String unpay_balance) {
            this.unpay_balance = unpay_balance;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Swapping any two writes here without the same swap in the constructor puts the moved
            // values into other fields with no error, because all eight are Strings.
            dest.writeString(this.driver_id);
            dest.writeString(this.remaining_order);
            dest.writeString(this.remaining_coupon);
            dest.writeString(this.remaining_reward);
            dest.writeString(this.total_remaining_balance);
            dest.writeString(this.block_order_balance);
            dest.writeString(this.unblock_order_balance);
            dest.writeString(this.unpay_balance);
        }

        public WalletBean() {
        }

        /**
         * Reads in exactly the order of writeToParcel, and null Strings come back as null.
         */
        protected WalletBean(Parcel in) {
            this.driver_id = in.readString();
            this.remaining_order = in.readString();
            this.remaining_coupon = in.readString();
            this.remaining_reward = in.readString();
            this.total_remaining_balance = in.readString();
            this.block_order_balance = in.readString();
            this.unblock_order_balance = in.readString();
            this.unpay_balance = in.readString();
        }

        /**
         * Used by readParcelable and the typed-list helpers to rebuild beans from a Parcel.
         */
        public static final Parcelable.Creator<WalletBean> CREATOR = new Parcelable.Creator<WalletBean>() {
            @Override
            public WalletBean createFromParcel(Parcel source) {
                return new WalletBean(source);
            }

            @Override
            public WalletBean[] newArray(int size) {
                return new WalletBean[size];
            }
        };
    }
}
