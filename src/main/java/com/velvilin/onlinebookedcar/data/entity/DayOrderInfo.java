/*
 * Wraps a list of FullOrderInfo as a Parcelable. writeToParcel and the Parcel constructor have to
 * read and write the same items in the same order.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of the driver's unfinished orders. Parcelable because DriverDailyInfo carries it.
 */
public class DayOrderInfo implements Parcelable {

    private List<FullOrderInfo> list;

    public List<FullOrderInfo> getList() {
        return list;
    }

    public void setList(List<FullOrderInfo> list) {
        this.list = list;
    }

    public DayOrderInfo() {
    }

    protected DayOrderInfo(Parcel in) {
        // Reads back what writeToParcel wrote with writeTypedList, building each element through
        // FullOrderInfo.CREATOR. A list written as null comes back as null.
        this.list = in.createTypedArrayList(FullOrderInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    /**
     * Android looks up this public static CREATOR by its name when it unparcels a DayOrderInfo.
     */
    public static final Parcelable.Creator<DayOrderInfo> CREATOR = new Parcelable.Creator<DayOrderInfo>() {
        @Override
        public DayOrderInfo createFromParcel(Parcel source) {
            return new DayOrderInfo(source);
        }

        @Override
        public DayOrderInfo[] newArray(int size) {
            return new DayOrderInfo[size];
        }
    };
}
