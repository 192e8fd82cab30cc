/*
 * Generic wrapper for a status number, a typed result and an error text; only toString reads the
 * fields.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class BaseModel<T> {


	int status;
	T result;
	String errorMsg;

	public BaseModel() {
	}

	@Override
	public String toString() {
		return "BaseModel{" +
				"status=" + status +
				", result=" + result +
				", errorMsg='" + errorMsg + '\'' +
				'}';
	}
}
