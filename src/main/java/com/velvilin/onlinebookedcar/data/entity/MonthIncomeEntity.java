/*
 * Holds a monthly total, money, plus echart, a list of MonthIncomeDetailEntity entries that each
 * carry money, type and name, and lets both levels travel through Android Parcels. Each class
 * writes its fields in one order and reads them back in that same order in its Parcel constructor,
 * which CREATOR calls. The outer class hands the list to writeTypedList and rebuilds it with the
 * nested CREATOR.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MonthIncomeEntity implements Parcelable {
    /**
     * 月收入
     */
    public String money;
    /**
     * 每月具体收入
     */
    public List<MonthIncomeDetailEntity> echart;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // echart is written before money, the reverse of declaration order. The Parcel constructor
        // reads in this same order, and both must change together or the fields would be read from
        // the wrong positions.
        dest.writeTypedList(this.echart);
        dest.writeString(this.money);
    }

    public MonthIncomeEntity() {
    }

    protected MonthIncomeEntity(Parcel in) {
        this.echart = in.createTypedArrayList(MonthIncomeDetailEntity.CREATOR);
        this.money = in.readString();
    }

    public static final Parcelable.Creator<MonthIncomeEntity> CREATOR = new Parcelable.Creator<MonthIncomeEntity>() {
        @Override
        public MonthIncomeEntity createFromParcel(Parcel source) {
            return new MonthIncomeEntity(source);
        }

        @Override
        public MonthIncomeEntity[] newArray(int size) {
            return new MonthIncomeEntity[size];
        }
    };

    public static class MonthIncomeDetailEntity implements Parcelable {
        /**
         * 月份收入
         */
        public String money;
        public String type;
        /**
         * 月份
         */
        public String name;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is money, then type, then name. The Parcel constructor must read the three
            // strings in this order, since the Parcel keeps no field names.
            dest.writeString(this.money);
            dest.writeString(this.type);
            dest.writeString(this.name);
        }

        public MonthIncomeDetailEntity() {
        }

        protected MonthIncomeDetailEntity(Parcel in) {
            this.money = in.readString();
            this.type = in.readString();
            this.name = in.readString();
        }

        public static final Parcelable.Creator<MonthIncomeDetailEntity> CREATOR = new Parcelable.Creator<MonthIncomeDetailEntity>() {
            @Override
            public MonthIncomeDetailEntity createFromParcel(Parcel source) {
                return new MonthIncomeDetailEntity(source);
            }

            @Override
            public MonthIncomeDetailEntity[] newArray(int size) {
                return new MonthIncomeDetailEntity[size];
            }
        };
    }
}
