/*
 * Response wrapper whose result body holds a list of cash records, each with money, time and photo
 * text and a type flag.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.util.List;

/**
 * 查询司机提现记录
 *
 */
public class CashIncome extends BaseResult {

	public Body result;
	
	public class Body{
		/**
		 * 收入列表
		 */
		public List<Cash> list;
	}

	public class Cash{

		public String money;
		
		public String time;
		
		public String photo;
		/**
		 * 记录类型 1.提现记录 2.订单记录
		 */
		public Integer type = 1;
		
	}
}
