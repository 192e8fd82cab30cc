/*
 * One bank branch record used when picking where a card was opened: location, bank name, branch
 * name and two code strings, each set one by one. Serializable, so a chosen branch can be handed
 * between components.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

public class BankOutletsBean implements Serializable {

	/**
	 * bank_area : 海淀区
	 * bank_city : 北京市
	 * bank_number : 00000000
	 * bank_detail_id : 开户行id
	 * bank_outlets : 000广安支行
	 * bank_province : 北京市
	 * bank_name : 中国银行
	 * bank_code : 310
	 */
	/**
	 * 开户行所在地区
	 */
	private String bank_area;
	/**
	 * 开户行所在城市
	 */
	private String bank_city;
	/**
	 * 银行账号前8位--联行号
	 */
	private String bank_number;
	/**
	 * 开户行id
	 */
	private String bank_detail_id;
	/**
	 * 开户行的具体支行
	 */
	private String bank_outlets;
	/**
	 * 开户行其省
	 */
	private String bank_province;
	/**
	 * 银行名字
	 */
	private String bank_name;
	/**
	 * 银行前三位
	 */
	private String bank_code;

	/**
	 * Accessors return the stored text unchanged; none is derived from another field.
	 */
	public String getBank_area() {
		return bank_area;
	}

	public String getBank_city() {
		return bank_city;
	}

	public String getBank_code() {
		return bank_code;
	}

	public String getBank_detail_id() {
		return bank_detail_id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public String getBank_number() {
		return bank_number;
	}

	public String getBank_outlets() {
		return bank_outlets;
	}

	public String getBank_province() {
		return bank_province;
	}

	public void setBank_area(String bank_area) {
		this.bank_area = bank_area;
	}

	public void setBank_city(String bank_city) {
		this.bank_city = bank_city;
	}

	public void setBank_code(String bank_code) {
		this.bank_code = bank_code;
	}

	public void setBank_detail_id(String bank_detail_id) {
		this.bank_detail_id = bank_detail_id;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public void setBank_number(String bank_number) {
		this.bank_number = bank_number;
	}

	public void setBank_outlets(String bank_outlets) {
		this.bank_outlets = bank_outlets;
	}

	public void setBank_province(String bank_province) {
		this.bank_province = bank_province;
	}

	/**
	 * Returns only the branch name, so anything that renders the object as text, such as a default
	 * list or spinner adapter, shows bank_outlets; the value is null if it was never set.
	 */
	@Override
	public String toString() {
		return bank_outlets;
	}
}
