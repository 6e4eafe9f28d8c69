package com.m1905.micro.reserve.dao;

/**
 * Reply of cancelOrder, refund and netPay: {res, message, result:{code, message}}. result stays
 * null when the body has none, which callers check before reading it.
 */
public class EBaseResult {
	private int res = -1;
	private String message = "";
	private BaseResult result;

	public String getMessage() {
		return message;
	}

	public int getRes() {
		return res;
	}

	public BaseResult getResult() {
		return result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public void setResult(BaseResult result) {
		this.result = result;
	}
}
