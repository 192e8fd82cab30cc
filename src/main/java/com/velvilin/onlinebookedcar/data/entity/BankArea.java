/*
 * Response holding the province list for bank area selection, nested under result.data.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.util.List;

public class BankArea extends BaseResult {

	public Body result;

	/**
	 * True whenever result is present, even when the data list inside it is null or empty.
	 */
	public boolean isResultSuccess() {
		return null != result;
	}

	public class Body {
		public List<BankAreaProvince> data;

		public List<BankAreaProvince> getData() {
			return data;
		}

		public void setData(List<BankAreaProvince> data) {
			this.data = data;
		}

	}
}
