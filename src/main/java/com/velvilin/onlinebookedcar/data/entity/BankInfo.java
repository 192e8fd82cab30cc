/*
 * Response whose result is a bare list of banks that reuses BankListResult.BankBean.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.util.List;

public class BankInfo extends BaseResult {
	public List<BankListResult.BankBean> result;
}
