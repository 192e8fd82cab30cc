/*
 * Wraps detail_list, a list of MonthIncomeDetailInfoEntity entries that each hold a date and a
 * money string, and makes both classes Parcelable. The outer writeToParcel hands the list to
 * writeTypedList, which writes each entry through its own writeToParcel. The outer Parcel
 * constructor rebuilds the list with createTypedArrayList and the nested CREATOR, which calls the
 * nested Parcel constructor.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MonthIncomeInfoEntity implements Parcelable {

    public List<MonthIncomeDetailInfoEntity> detail_list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This list is the only field, so the outer parcel layout is just this typed list.
        dest.writeTypedList(this.detail_list);
    }

    public MonthIncomeInfoEntity() {
    }

    protected MonthIncomeInfoEntity(Parcel in) {
        this.detail_list = in.createTypedArrayList(MonthIncomeDetailInfoEntity.CREATOR);
    }

    public static final Parcelable.Creator<MonthIncomeInfoEntity> CREATOR = new Parcelable.Creator<MonthIncomeInfoEntity>() {
        @Override
        public MonthIncomeInfoEntity createFromParcel(Parcel source) {
            return new MonthIncomeInfoEntity(source);
        }

        @Override
        public MonthIncomeInfoEntity[] newArray(int size) {
            return new MonthIncomeInfoEntity[size];
        }
    };

    public static class MonthIncomeDetailInfoEntity implements Parcelable {
        public String date;
        public String money;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // date is written before money and read back in that order. Both are strings, so the
            // Parcel holds no numeric form of the amount.
            dest.writeString(this.date);
            dest.writeString(this.money);
        }

        public MonthIncomeDetailInfoEntity() {
        }

        protected MonthIncomeDetailInfoEntity(Parcel in) {
            this.date = in.readString();
            this.money = in.readString();
        }

        public static final Parcelable.Creator<MonthIncomeDetailInfoEntity> CREATOR = new Parcelable.Creator<MonthIncomeDetailInfoEntity>() {
            @Override
            public MonthIncomeDetailInfoEntity createFromParcel(Parcel source) {
                return new MonthIncomeDetailInfoEntity(source);
            }

            @Override
            public MonthIncomeDetailInfoEntity[] newArray(int size) {
                return new MonthIncomeDetailInfoEntity[size];
            }
        };
    }
}
