/*
 * Bundles a driver's daily data (user info, an unfinished-order summary, a running order, a
 * message list and an appointment count) into one Parcelable. writeToParcel writes the four nested
 * objects with writeParcelable and then the count, and the Parcel constructor reads them in that
 * same order, passing each type's class loader so the nested classes can be resolved. Adding a
 * field means adding it at the same position in both methods.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的  查看司机当日信息接口
 *
 */
public class DriverDailyInfo implements Parcelable{

    private UserInfo user_info;
    private DayOrderInfo un_finish_order;
    private RunningOrder running_order;
    private MessageListBean msg_list;

    /**
     * 预约订单列表数量,超过就不显示时间
     */
    private int appointment_num;

    public int getAppointment_num() {
        return appointment_num;
    }

    public void setAppointment_num(int appointment_num) {
        this.appointment_num = appointment_num;
    }

    public MessageListBean getMsg_list() {
                return msg_list;
            }

    public RunningOrder getRunning_order() {
                return running_order;
            }

    public DayOrderInfo getUn_finish_order() {
                return un_finish_order;
            }

    public UserInfo getUser_info() {
                return user_info;
            }

    public void setMsg_list(MessageListBean msg_list) {
                this.msg_list = msg_list;
            }

    public void setRunning_order(RunningOrder running_order) {
                this.running_order = running_order;
            }

    public void setUn_finish_order(DayOrderInfo un_finish_order) {
                this.un_finish_order = un_finish_order;
            }

    public void setUser_info(UserInfo user_info) {
                this.user_info = user_info;
            }

    @Override
    public String toString() {
        // appointment_num is not part of this text.
        return "DriverDailyInfo{" +
                "user_info=" + user_info +
                ", un_finish_order=" + un_finish_order +
                ", running_order=" + running_order +
                ", msg_list=" + msg_list +
                '}';
    }

    public DriverDailyInfo() {
        }
    @Override
    public int describeContents() {
        return 0;
        }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class name before its data, so a null field comes
        // back as null after the round trip.
        dest.writeParcelable(this.user_info, flags);
        dest.writeParcelable(this.un_finish_order, flags);
        dest.writeParcelable(this.running_order, flags);
        dest.writeParcelable(this.msg_list, flags);
        // The count is written last, after the four objects, and the constructor reads it last as
        // well.
        dest.writeInt(this.appointment_num);
            }

    /**
     * Mirrors writeToParcel step by step; any mismatch in order shifts every later read.
     */
    protected DriverDailyInfo(Parcel in) {
        this.user_info = in.readParcelable(UserInfo.class.getClassLoader());
        this.un_finish_order = in.readParcelable(DayOrderInfo.class.getClassLoader());
        this.running_order = in.readParcelable(RunningOrder.class.getClassLoader());
        this.msg_list = in.readParcelable(MessageListBean.class.getClassLoader());
        this.appointment_num = in.readInt();
            }

    /**
     * Android finds this factory by the exact public static name CREATOR, so it must not be
     * renamed.
     */
    public static final Parcelable.Creator<DriverDailyInfo> CREATOR = new Parcelable.Creator<DriverDailyInfo>() {
        @Override
        public DriverDailyInfo createFromParcel(Parcel source) {
            return new DriverDailyInfo(source);
            }

        @Override
        public DriverDailyInfo[] newArray(int size) {
            return new DriverDailyInfo[size];
            }
            };
}
