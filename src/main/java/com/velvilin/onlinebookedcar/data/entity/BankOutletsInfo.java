/*
 * Response that carries a branch list under result.data; both stay null when absent.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.util.List;

public class BankOutletsInfo extends  BaseResult{
	public Body result;
	public class Body
	{
		public List<BankOutletsBean> data;
	}
}
