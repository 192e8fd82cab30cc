/*
 * One province, by name, with its list of BankAreaCity entries from a bank area response; both
 * fields stay null until set.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.util.List;

public class BankAreaProvince {

	private String name;
	private List<BankAreaCity> city;

	public List<BankAreaCity> getCity() {
		return city;
	}

	public String getName() {
		return name;
	}

	public void setCity(List<BankAreaCity> city) {
		this.city = city;
	}

	public void setName(String name) {
		this.name = name;
	}

}
