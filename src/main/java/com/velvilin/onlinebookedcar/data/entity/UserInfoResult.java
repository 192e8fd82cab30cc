/*
 * Wraps a single UserInfo under user_info and parcels it as a nested Parcelable, so the wrapper
 * and its profile travel together.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoResult implements Parcelable {
    public UserInfo user_info;

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    @Override
    public String toString() {
        // user_info prints through UserInfo's inherited Object toString, which gives the class
        // name and hash code, not its fields.
        return "UserInfoResult{" +
                "user_info=" + user_info +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written with its class name, so a null user_info is read back as null.
        dest.writeParcelable(this.user_info, flags);
    }

    public UserInfoResult() {
    }

    protected UserInfoResult(Parcel in) {
        this.user_info = in.readParcelable(UserInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserInfoResult> CREATOR = new Parcelable.Creator<UserInfoResult>() {
        @Override
        public UserInfoResult createFromParcel(Parcel source) {
            return new UserInfoResult(source);
        }

        @Override
        public UserInfoResult[] newArray(int size) {
            return new UserInfoResult[size];
        }
    };
}
