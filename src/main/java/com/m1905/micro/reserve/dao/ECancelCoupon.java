/*
 * Holds the unbind-coupon reply. A new object has res -1, message "" and a non-null result whose
 * code is -1, so it never reads as the success code 0.
 */
package com.m1905.micro.reserve.dao;

/**
 * Reply of Coupon.unBindCoupon: {res, message, result:{code, message}}.
 */
public class ECancelCoupon {
	private int res = -1;
	private String message = "";
	private BaseResult result = new BaseResult();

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
