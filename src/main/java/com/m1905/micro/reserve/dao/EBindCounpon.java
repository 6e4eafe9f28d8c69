package com.m1905.micro.reserve.dao;

import java.util.List;

/**
 * Reply of Coupon.bindCoupon: {res, message, result:{code, message, pay_data, error_barcode:[..]}}.
 * pay_data is present (any value) when every coupon was accepted; otherwise error_barcode lists
 * the rejected codes.
 */
public class EBindCounpon {
	private int res = -1;
	private String message = "";
	private ResultEntity result = new ResultEntity();

	public String getMessage() {
		return message;
	}

	public int getRes() {
		return res;
	}

	public ResultEntity getResult() {
		return result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public void setResult(ResultEntity result) {
		this.result = result;
	}

	public static class ResultEntity extends BaseResult {
		private Object pay_data;
		private List<String> error_barcode;

		public List<String> getError_barcode() {
			return error_barcode;
		}

		public Object getPay_data() {
			return pay_data;
		}

		public void setError_barcode(List<String> error_barcode) {
			this.error_barcode = error_barcode;
		}

		public void setPay_data(Object pay_data) {
			this.pay_data = pay_data;
		}
	}
}
