/*
 * Booked-ride order record: addresses, points, estimates and order type are held as text, the
 * client platform as an int, plus distanceStart, pushTime and time. Serializable, so the whole
 * order can be passed between components; each private field is reached through its getter and
 * setter.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class AppointmentOrderEntity implements Serializable {

	/**
	 * 预估里程
	 */
	private String pre_distance;
	/**
	 * 终点地址
	 */
	private String end_address;
	/**
	 * 预约时间
	 */
	private String appointment_time;
	/**
	 * 终点坐标
	 */
	private String end_point;
	/**
	 * 客户端平台
	 */
	private int client_platform;
	/**
	 * 订单编号
	 */
	private String order_num;
	/**
	 * 预估时间
	 */
	private String pre_time;
	/**
	 * 起点地址
	 */
	private String start_address;
	/**
	 * 起点坐标
	 */
	private String start_point;
	/**
	 * 预估费用
	 */
	private String pre_price;
	/**
	 * 预约类型
	 */
	private String order_type;
	/**
	 * 记录下距离
	 */
	private float distanceStart;
	
	/**
	 * Plain int with a getter and setter, 0 unless set; nothing in this class reads it.
	 */
	private int pushTime;
	
	/**
	 * Public, mutable and starting at 17 for each new instance; it has no accessors, so callers
	 * read and change it directly, and it is serialized with the rest.
	 */
	public int time = 17;

	/**
	 * Coordinates and estimates come back as the stored text, so callers parse them before doing
	 * any arithmetic.
	 */
	public String getAppointment_time() {
		return appointment_time;
	}

	public int getClient_platform() {
		return client_platform;
	}

	/**
	 * The only float field; unlike the text estimates, it holds its distance as a number.
	 */
	public float getDistanceStart() {
		return distanceStart;
	}

	public String getEnd_address() {
		return end_address;
	}

	public String getEnd_point() {
		return end_point;
	}

	public String getOrder_num() {
		return order_num;
	}

	public String getOrder_type() {
		return order_type;
	}

	public String getPre_distance() {
		return pre_distance;
	}

	public String getPre_price() {
		return pre_price;
	}

	public String getPre_time() {
		return pre_time;
	}

	public int getPushTime() {
		return pushTime;
	}

	public String getStart_address() {
		return start_address;
	}

	public String getStart_point() {
		return start_point;
	}

	public void setAppointment_time(String appointment_time) {
		this.appointment_time = appointment_time;
	}

	public void setClient_platform(int client_platform) {
		this.client_platform = client_platform;
	}

	public void setDistanceStart(float distanceStart) {
		this.distanceStart = distanceStart;
	}

	public void setEnd_address(String end_address) {
		this.end_address = end_address;
	}

	public void setEnd_point(String end_point) {
		this.end_point = end_point;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public void setPre_distance(String pre_distance) {
		this.pre_distance = pre_distance;
	}

	public void setPre_price(String pre_price) {
		this.pre_price = pre_price;
	}

	public void setPre_time(String pre_time) {
		this.pre_time = pre_time;
	}

	public void setPushTime(int pushTime) {
		this.pushTime = pushTime;
	}

	public void setStart_address(String start_address) {
		this.start_address = start_address;
	}

	public void setStart_point(String start_point) {
		this.start_point = start_point;
	}

}
