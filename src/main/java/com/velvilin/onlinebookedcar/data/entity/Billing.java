/*
 * Gathers trip distances and slow-driving times for a normal leg and up to two carpool legs, then
 * prices them with day or night rates chosen from the current hour in GMT+08:00. getTotalCost adds
 * minCost, the slow-travel charge and per-500 m charges past 3 km, plus an empty-distance charge
 * past 25 km; carpool shares are scaled by discdPoint. Callers fill the public fields first, and
 * getTotalCost overwrites type.
 */
package com.velvilin.onlinebookedcar.data.entity;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 计费类
 */
public final class Billing implements Serializable{

	private static final float MONEY_IN_THREE_KM_DAY = 10;
	private static final double MONEY_EMPTY_KM_DAY = 3.0;
	private static final float MONEY_OUT_THREE_KM_DAY = 2;

	private static final float MONEY_IN_THREE_KM_NIGHT = 11.0f;
	private static final double MONEY_EMPTY_KM_NIGHT = 3.45;
	private static final float MONEY_OUT_THREE_KM_NIGHT = 2.3f;

	//3km
	private static final float THRESHOLD_DISTANCE = 3000f;
	//25km
	private static final float THRESHOLD_EMPTY_DISTANCE = 25000f;
	/**
	 * 里程类型，minCost为0时为2，否则为1
	 */
	public int type;
	/**
	 * 正常行驶里程
	 */
	public double normalDistance;
	/**
	 * 正常低速行驶时间
	 */
	public double normalSlowTravelTime;
	/**
	 * 第一个顺风车里程
	 */
	public double carpoolOneDistance;
	/**
	 * 第一个顺风车低速行驶时间
	 */
	public double carpoolOneTravelTime;
	/**
	 * 第二个顺风车里程
	 */
	public double carpoolTwoDistance;
	/**
	 * 第二个顺风车低速行驶时间
	 */
	public double carpoolTwoTravelTime;
	/**
	 * 第一次上车计费，
	 */
	public double minCost;
	/**
	 * 第一次上车
	 */
	public boolean firstPassenger;
	/**
	 * 顺风车结算优惠
	 */
	public double discdPoint;
	/**
	 * 订单编号
	 */
	public String orderId;

	/**
	 * 是否是顺风车
	 */
	public boolean carpool;
	/**
	 * 总时长
	 */
	public int totalTravelTime;
	/**
	 * 总里程
	 */
	public float totalTravelDistance;
	/**
	 * 总低速时长
	 */
	public double totalSlowTravelTime;
	/**
	 * 判断是否在结束的时候需要暂停计费
	 */
	public boolean pauseBilling;

	public LatLonPoint prevPoint;

	public long prevTime;

	public float startCarpoolDistance;

	/**
	 * 获取最小计费
	 */
	private float getMinCost() {
		// Each rate helper reads the clock on its own, so helpers called around 23:00 or 06:00 can
		// use different rates within one total.
		boolean isDay = !timeIsNight();
		return isDay ? MONEY_IN_THREE_KM_DAY : MONEY_IN_THREE_KM_NIGHT;
	}

	/**
	 * 获取超过3km的价格
	 */
	private double getOutThreeKmCost() {
		boolean isDay = !timeIsNight();
		return isDay ? MONEY_OUT_THREE_KM_DAY : MONEY_OUT_THREE_KM_NIGHT;
	}

	/**
	 * 获取空车价格
	 */
	private double getEmptyCost() {
		boolean isDay = !timeIsNight();
		return isDay ? MONEY_EMPTY_KM_DAY : MONEY_EMPTY_KM_NIGHT;
	}

	/**
	 * 是否是夜晚（23点到6点，按GMT+08:00计算）
	 */
	private boolean timeIsNight() {
		TimeZone shanghai = TimeZone.getTimeZone("GMT+08:00");
		Calendar c = Calendar.getInstance(shanghai);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		// Night runs from 23:00 up to 05:59; e.g. 22:59 and 06:00 are both day.
		return hour >= 23 || hour < 6;
	}

	/**
	 * 按每500m计一次半价单价，再按正常行驶和两段顺风车里程占比分摊，顺风车部分乘以优惠系数
	 */
	private double getCost(float distance, double cost, int type) {
		// The cast applies before the division: 1200 m gives 1200/500 = 2, plus 1 = 3 units, and 0
		// m still gives 1 unit.
		int unitCount = ((int) distance / 500) + 1;
		double singleCost = cost / 2;
		// The share divisor is the whole distance for type 2 and the distance past 3 km otherwise;
		// e.g. 5000 m gives 2000 for type 1.
		float rest = type == 2 ? totalTravelDistance : totalTravelDistance - THRESHOLD_DISTANCE;

		return normalDistance / rest * (unitCount * singleCost) +
				(carpoolOneDistance / rest) * (unitCount * singleCost) * discdPoint +
				(carpoolTwoDistance / rest) * (unitCount * singleCost) * discdPoint;
	}

	/**
	 * 获取低速行驶价格
	 */
	public double getSlowTravelCost() {
		double cost = 0;
		if (totalSlowTravelTime >= 300) {
			// 低速时长达到300秒，按各段低速时长占比计一次半价费用，顺风车部分乘以优惠系数
			cost += getOutThreeKmCost()*0.5 * (normalSlowTravelTime / totalSlowTravelTime)
					+ getOutThreeKmCost()*0.5 * (carpoolOneTravelTime / totalSlowTravelTime) * discdPoint
					+ getOutThreeKmCost()*0.5 * (carpoolTwoTravelTime / totalSlowTravelTime) * discdPoint;

			if(totalSlowTravelTime >= 450){
				// 超过450秒的时间
				double afterTime = totalSlowTravelTime - 450;
				// 超过450秒后每150秒计一次：n = 超出时间 / 150 + 1
				double n = ((int) (afterTime/150) + 1);
				cost += n*getOutThreeKmCost()*0.5 * (normalSlowTravelTime / totalSlowTravelTime)
						+ n*getOutThreeKmCost()*0.5 * (carpoolOneTravelTime / totalSlowTravelTime) * discdPoint
						+n*getOutThreeKmCost()*0.5 * (carpoolTwoTravelTime / totalSlowTravelTime) * discdPoint;
			}

		}
		// Example, all normal leg by day: 600 s gives a base of 2*0.5 = 1.0, then n = 150/150 + 1
		// = 2 adds 2.0, for 3.0 in all; 449 s gives 1.0 and 299 s gives 0.
		return cost;
	}

	/**
	 * 获取总费用
	 */
	public double getTotalCost() {
		// Type 2 marks a zero minimum charge, which changes the divisor used in getCost.
		if (minCost == 0d) {
			type = 2;
		} else {
			type = 1;
		}
		double cost = minCost + getSlowTravelCost();
		if (totalTravelDistance > THRESHOLD_DISTANCE) {
			float distance = totalTravelDistance;
			if (distance >= THRESHOLD_EMPTY_DISTANCE) {
				// Caps the per-km part at 24999 m; distance past 25 km is priced by the empty-cost
				// branch below.
				distance = THRESHOLD_EMPTY_DISTANCE - 1;
			}
			float allRest = 0;
			// When carpool starts within the first 3 km, 3000 minus that start is removed before
			// pricing; e.g. start 0 with 5000 m total leaves 2000 m, which is 5 units of 1.0 by
			// day before shares.
			if (THRESHOLD_DISTANCE >= startCarpoolDistance) {
				allRest = THRESHOLD_DISTANCE - startCarpoolDistance;
			}
			cost += getCost(distance - allRest, getOutThreeKmCost(), type);
		}
		if (totalTravelDistance > THRESHOLD_EMPTY_DISTANCE) {
			// E.g. 26000 m prices the 1000 m excess at half the empty rate per unit: 3 units of
			// 1.5 by day before shares.
			cost += getCost(totalTravelDistance - THRESHOLD_EMPTY_DISTANCE, getEmptyCost(), type);
		}
		return cost;
	}

	/**
	 * 获取总里程
	 */
	public double getTotalDistance() {
		// Sums the three legs; getTotalCost uses totalTravelDistance instead, so the two values
		// can differ.
		return normalDistance + carpoolOneDistance + carpoolTwoDistance;
	}

	@Override
	public String toString() {
		return "Billing{" +
				"normalDistance=" + normalDistance +
				", carpoolOneDistance=" + carpoolOneDistance +
				", carpoolTwoDistance=" + carpoolTwoDistance +
				", normalSlowTravelTime=" + normalSlowTravelTime +
				", carpoolOneTravelTime=" + carpoolOneTravelTime +
				", carpoolTwoTravelTime=" + carpoolTwoTravelTime +
				", minCost=" + minCost +
				", firstPassenger=" + firstPassenger +
				", orderId='" + orderId + '\'' +
				", carpool=" + carpool +
				", totalTravelTime=" + totalTravelTime +
				", totalTravelDistance=" + totalTravelDistance +
				", totalSlowTravelTime=" + totalSlowTravelTime +
				", pauseBilling=" + pauseBilling +
				'}';
	}
}
