/*
 * Response wrapper for the withdrawal page: result.info carries three money totals as doubles.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 *
 * 司机提现页面
 * 
 */
public class CashInfo_Bean extends BaseResult{

	public Body result;
	
	/**
	 * Counts as success whenever result exists, even if the info inside it is null.
	 */
	public boolean isResultSuccess(){
		return result!=null;
	}
	
	
	public class Body{
		/**
		 * 信息
		 */
		public Info info;
	}
	
	
	public class Info{
		/**
		 * 可提现金额
		 */
		public double reMoney;
		/**
		 * 累计订单收入
		 */
		public double payMoney;
		/**
		 * 累计提现
		 */
		public double cashMoney;
	}
	
}
