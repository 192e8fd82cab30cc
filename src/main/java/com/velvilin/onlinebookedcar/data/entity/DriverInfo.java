/*
 * Response wrapper for the driver profile: result holds the token, license and car photo
 * addresses, balances, status fields, names, contacts, invite data and a nested im id and token
 * pair. Fields are mapped from JSON keys through Gson @SerializedName, and both Body and its inner
 * Netease_im are Serializable, so the profile can be carried in a Bundle. getSex and getDriverName
 * derive display values from the raw fields.
 */
package com.velvilin.onlinebookedcar.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 司机信息
 * 
 */
public class DriverInfo extends BaseResult implements Serializable {

	public Body result;

	/**
	 * An inner, non-static class keeps a reference to its enclosing DriverInfo, so serializing
	 * Body also writes that outer object and DriverInfo must remain Serializable.
	 */
	public class Body implements Serializable{
		/**
		 * 司机Token
		 */
		@SerializedName("user_token")
		public String userToken;

		@SerializedName("hx_user") // 环信用户名
		public String huanXingid;

		/**
		 * 驾驶证图片地址
		 */
		@SerializedName("driver_license")
		public String driver_license;

		@SerializedName("operation_license")
		public String operation_license;

		/**
		 * 行驶证
		 */
		@SerializedName("driving_license")
		public String driving_license;

		/**
		 * 车辆照片
		 */
		@SerializedName("car_photo")
		public String car_photo;

		/**
		 * An int, so a missing key leaves it at 0.
		 */
		@SerializedName("onlinepayment_state")
		public int onlinepayment_state;

		Netease_im netease_im;

		public Netease_im getNetease_im() {
			return netease_im;
		}

		public class Netease_im implements Serializable {
			String im_id;
			String im_token;

			public String getIm_id() {
				return im_id;
			}

			public String getIm_token() {
				return im_token;
			}
		}

		/**
		 * 是否有免费空间
		 */
		@SerializedName("goCar")
		public String goCar;
			
		/**
		 * 余额
		 */
		@SerializedName("driver_balance")
		public double money;

		/**
		 * 充值金额 默认0
		 */
		@SerializedName("cash")
		public double cash;

		/**
		 * 上班 0,下班 1(当上班点击下班按钮->上班状态,反之 点击按钮后转为下班状态)
		 */
		@SerializedName("online")
		public String online;
		/**
		 * 城内徒步(在线支付)
		 */
		@SerializedName("online_amount")
		public double online_amount;

		/**
		 * 顶部广告
		 */
		@SerializedName("message")
		public String message;
		
		/**
		 * 用户司机头像地址
		 */
		@SerializedName("driver_cover")
		public String driverCover;

		/**
		 * 司机姓氏
		 */
		@SerializedName("driver_surname")
		public String driverSurname;

		/**
		 * 司机名字
		 */
		@SerializedName("driver_name")
		public String driverName;

		/**
		 * 司机服务评分
		 */
		@SerializedName("driver_server_score")
		public String driverServerScore;

		/**
		 * 司机评分（综合评分）
		 */
		@SerializedName("driver_score")
		public String driverScore;

		/**
		 * 司机性别（1 男，0 女）
		 */
		@SerializedName("driver_sex")
		public String driverSex;
		
		/**
		 * 司机车牌号
		 */
		@SerializedName("number_plate")
		public String numberPlate;

		/**
		 * 司机状态 0 为审核1，审核成功，2未审核，3，审核失败，4暂停接单
		 */
		@SerializedName("driver_state")
		public int driverState;

		/**
		 * 司机手机号码
		 */
		@SerializedName("driver_phone")
		public String driverPhone;

		/**
		 * 司机referid
		 */
		@SerializedName("driver_id")
		public String driverId;
		

		@SerializedName("driver_bankCard")
		public String driver_bankCard;

		@SerializedName("recommendMoney")
		public double recommendMoney;//被邀请后获得的奖励，没有荐人就是0
		
		@SerializedName("invite_url")
		public String invite_url;//分享的偛链接

		@SerializedName("driver_invitecode")
		public String driver_invitecode;//司机邀请吗
	
		/**
		 * 获取性别
		 */
		public String getSex() {
			// Only "1" and "0" map to a label, and null or any other value returns the empty
			// string; calling equalsIgnoreCase on the literal keeps a null driverSex from
			// throwing.
			if ("1".equalsIgnoreCase(driverSex)) {
				return "男";
			} else if ("0".equalsIgnoreCase(driverSex)) {
				return "女";
			} else {
				return "";
			}
		}

		/**
		 * 获取名字
		 */
		public String getDriverName() {
			// Plain concatenation with the surname first: surname "X" and name "Y" give "XY", and
			// a null part appears as the text "null".
			return driverSurname + driverName;
		}

		@Override
		public String toString() {
			return "Body{" +
					"userToken='" + userToken + '\'' +
					", driverCover='" + driverCover + '\'' +
					", driverSurname='" + driverSurname + '\'' +
					", driverName='" + driverName + '\'' +
					", driverServerScore='" + driverServerScore + '\'' +
					", driverScore='" + driverScore + '\'' +
					", driverSex=" + driverSex +
					", numberPlate='" + numberPlate + '\'' +
					", driverState=" + driverState +
					", driverPhone='" + driverPhone + '\'' +
					", driverId='" + driverId + '\'' +
					", huanXingid='" + huanXingid + '\'' +
					", money='" + money + '\'' +
					", message='" + message + '\'' +
					'}';
		}
	}
}
