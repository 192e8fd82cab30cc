/*
 * Holds a single pay-method string and implements Parcelable by hand, so it can be put in an
 * Intent or Bundle.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How an order is paid; pay_method "online" means the passenger pays in the app.
 */
public class PayConfig implements Parcelable {

    private String pay_method;

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public PayConfig() {
    }

    /**
     * Reads the one string in the same position writeToParcel wrote it. Any field added later must
     * be written and read in the same order in both methods.
     */
    protected PayConfig(Parcel in) {
        this.pay_method = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pay_method);
    }

    /**
     * Android finds this creator by the field name CREATOR when it rebuilds the object from a
     * Parcel; unparcelling needs it.
     */
    public static final Parcelable.Creator<PayConfig> CREATOR = new Parcelable.Creator<PayConfig>() {
        @Override
        public PayConfig createFromParcel(Parcel source) {
            return new PayConfig(source);
        }

        @Override
        public PayConfig[] newArray(int size) {
            return new PayConfig[size];
        }
    };
}
