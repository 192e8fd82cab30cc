/*
 * Response wrapper for a driver status change; result holds appointment orders, range, preferences
 * and a destination.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.util.List;

/**司机状态改变接口
 *
 */
public class DriverCarInfo extends BaseResult{
	public Body result;


	public boolean isResultSuccess(){
		return result!=null;
	}

	@Override
	public String toString() {
		return "DriverCarInfo{" +
				"result=" + result +
				'}';
	}

	public static class Body{
				
		public List<DriverOrderinfo> orderList; 	//预约订单列表
		public String appointmentStartTime; 	// 开始时间
		public int range; 	//接单范围
		public String appointment_number; 	///行程单号(用户ID)
		public int order_preferences; 	//是否开启顺路1是，0否
		public Destination destination;
		public int isset_destination;
		/**
		 * Only 1 counts as set; any other value, including the default 0, returns false.
		 */
		public boolean isDestination() {
			return isset_destination == 1;
		}
		
	}
}
