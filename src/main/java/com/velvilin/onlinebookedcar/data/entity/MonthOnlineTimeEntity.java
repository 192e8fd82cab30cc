/*
 * Holds month-level amount, offline and online strings plus order_time, a list of
 * DayOnlineTimeEntity entries that each carry date, online, offline and time, and makes both
 * classes Parcelable. Each writeToParcel has a matching Parcel constructor that CREATOR calls, and
 * the two must keep the same field order. The outer class writes the typed list first, then its
 * three strings.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MonthOnlineTimeEntity implements Parcelable {

    public List<DayOnlineTimeEntity> order_time;
    public String amount;
    public String offline;
    public String online;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.order_time);
        dest.writeString(this.amount);
        // The outer class writes offline before online, while DayOnlineTimeEntity writes online
        // before offline. Each layout matches its own Parcel constructor, so an edit to one must
        // not be copied to the other.
        dest.writeString(this.offline);
        dest.writeString(this.online);
    }

    public MonthOnlineTimeEntity() {
    }

    protected MonthOnlineTimeEntity(Parcel in) {
        this.order_time = in.createTypedArrayList(DayOnlineTimeEntity.CREATOR);
        this.amount = in.readString();
        this.offline = in.readString();
        this.online = in.readString();
    }

    public static final Parcelable.Creator<MonthOnlineTimeEntity> CREATOR = new Parcelable.Creator<MonthOnlineTimeEntity>() {
        @Override
        public MonthOnlineTimeEntity createFromParcel(Parcel source) {
            return new MonthOnlineTimeEntity(source);
        }

        @Override
        public MonthOnlineTimeEntity[] newArray(int size) {
            return new MonthOnlineTimeEntity[size];
        }
    };

    public static class DayOnlineTimeEntity implements Parcelable {
        public String date;
        public String online;
        public String offline;
        public String time;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.date);
            dest.writeString(this.online);
            dest.writeString(this.offline);
            dest.writeString(this.time);
        }

        public DayOnlineTimeEntity() {
        }

        /**
         * Reads the four strings in the order writeToParcel wrote them; a missing or extra read
         * would shift every later field.
         */
        protected DayOnlineTimeEntity(Parcel in) {
            this.date = in.readString();
            this.online = in.readString();
            this.offline = in.readString();
            this.time = in.readString();
        }

        public static final Parcelable.Creator<DayOnlineTimeEntity> CREATOR = new Parcelable.Creator<DayOnlineTimeEntity>() {
            @Override
            public DayOnlineTimeEntity createFromParcel(Parcel source) {
                return new DayOnlineTimeEntity(source);
            }

            @Override
            public DayOnlineTimeEntity[] newArray(int size) {
                return new DayOnlineTimeEntity[size];
            }
        };
    }
}
