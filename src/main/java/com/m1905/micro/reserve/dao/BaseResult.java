package com.m1905.micro.reserve.dao;

import java.io.Serializable;

/**
 * The code and message every "result" object of the v2 hosts carries; code 0 is success, 403 a
 * token that is no longer valid.
 */
public class BaseResult implements Serializable {
	private int code = -1;
	private String message = "";

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
