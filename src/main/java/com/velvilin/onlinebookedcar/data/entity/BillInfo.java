/*
 * Billing breakdown (start, mileage, time, low-speed, long-distance and peak-hour amounts,
 * subtotal, coupon and order totals) held as text, plus a numeric dynamic discount rate. It is
 * Parcelable, so it can travel in Intents and Bundles. writeToParcel and the Parcel constructor
 * must handle fields in exactly the same order and types. That order differs from the declaration
 * order, so both lists must be edited together; CREATOR is how the framework rebuilds instances.
 */
package com.velvilin.onlinebookedcar.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BillInfo implements Parcelable{

	/**
	 * long_distance_amount : 0.00
	 * start_amount : 6.00
	 * mileage_amount : 0.00
	 * times_amount : 58.00
	 * low_speed_amount : 0.60
	 */
	private String long_distance_amount;
	/**
	 * Amounts are strings as sent, e.g. "6.00", so parse them before doing arithmetic.
	 */
	private String start_amount;
	private String mileage_amount;
	private String times_amount;
	private String low_speed_amount;
	private String sub_total;
	private String coupon_amount;
	private String order_amount;
	/**
	 * Primitive double, so it is 0.0 when absent; it goes through the parcel via writeDouble and
	 * readDouble.
	 */
	private double dynamic_discount_rate;

	public double getDynamic_discount_rate() {
		return dynamic_discount_rate;
	}

	public void setDynamic_discount_rate(double dynamic_discount_rate) {
		this.dynamic_discount_rate = dynamic_discount_rate;
	}

	public String getPeak_hour_amount() {
		return peak_hour_amount;
	}

	public void setPeak_hour_amount(String peak_hour_amount) {
		this.peak_hour_amount = peak_hour_amount;
	}

	public String getStart_price_zh() {
		return start_price_zh;
	}

	public void setStart_price_zh(String start_price_zh) {
		this.start_price_zh = start_price_zh;
	}

	public String getCharge_long_distance_zh() {
		return charge_long_distance_zh;
	}

	public void setCharge_long_distance_zh(String charge_long_distance_zh) {
		this.charge_long_distance_zh = charge_long_distance_zh;
	}

	/**
	 * Declared after their accessors, and written last to the parcel, after the discount rate.
	 */
	private String peak_hour_amount;
	private String start_price_zh;
	private String charge_long_distance_zh;

	public String getCoupon_amount() {
		return coupon_amount;
	}

	public void setCoupon_amount(String coupon_amount) {
		this.coupon_amount = coupon_amount;
	}

	public String getOrder_amount() {
		return order_amount;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}

	public String getSub_total() {
		return sub_total;
	}

	public void setSub_total(String sub_total) {
		this.sub_total = sub_total;
	}

	public void setLong_distance_amount(String long_distance_amount) {
		this.long_distance_amount = long_distance_amount;
	}
	public void setStart_amount(String start_amount) {
		this.start_amount = start_amount;
	}
	public void setMileage_amount(String mileage_amount) {
		this.mileage_amount = mileage_amount;
	}
	public void setTimes_amount(String times_amount) {
		this.times_amount = times_amount;
	}
	public void setLow_speed_amount(String low_speed_amount) {
		this.low_speed_amount = low_speed_amount;
	}
	public String getLong_distance_amount() {
		return long_distance_amount;
	}
	public String getStart_amount() {
		return start_amount;
	}
	public String getMileage_amount() {
		return mileage_amount;
	}
	public String getTimes_amount() {
		return times_amount;
	}
	public String getLow_speed_amount() {
		return low_speed_amount;
	}

	@Override
	public int describeContents() {
		// No file descriptors are held, so no content flags are reported.
		return 0;
	}

	/**
	 * Write order: start, mileage, times, low speed, long distance, subtotal, coupon, order,
	 * discount rate, peak hour, start price text, long distance text.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.start_amount);
		dest.writeString(this.mileage_amount);
		dest.writeString(this.times_amount);
		dest.writeString(this.low_speed_amount);
		dest.writeString(this.long_distance_amount);
		dest.writeString(this.sub_total);
		dest.writeString(this.coupon_amount);
		dest.writeString(this.order_amount);
		dest.writeDouble(this.dynamic_discount_rate);
		dest.writeString(this.peak_hour_amount);
		dest.writeString(this.start_price_zh);
		dest.writeString(this.charge_long_distance_zh);
	}

	/**
	 * Needed by code that builds an instance and fills it through setters.
	 */
	public BillInfo() {
	}

	/**
	 * Reads back in the write order; because all but one field are strings, a swap here would
	 * silently put one amount into another field.
	 */
	protected BillInfo(Parcel in) {
		this.start_amount = in.readString();
		this.mileage_amount = in.readString();
		this.times_amount = in.readString();
		this.low_speed_amount = in.readString();
		this.long_distance_amount = in.readString();
		this.sub_total = in.readString();
		this.coupon_amount = in.readString();
		this.order_amount = in.readString();
		this.dynamic_discount_rate = in.readDouble();
		this.peak_hour_amount = in.readString();
		this.start_price_zh = in.readString();
		this.charge_long_distance_zh = in.readString();
	}

	/**
	 * Must be public static final and named CREATOR for readParcelable and Bundle lookups to find
	 * it.
	 */
	public static final Creator<BillInfo> CREATOR = new Creator<BillInfo>() {
		@Override
		public BillInfo createFromParcel(Parcel source) {
			return new BillInfo(source);
		}

		@Override
		public BillInfo[] newArray(int size) {
			return new BillInfo[size];
		}
	};
}
