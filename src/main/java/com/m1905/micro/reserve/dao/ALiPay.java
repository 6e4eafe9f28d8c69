package com.m1905.micro.reserve.dao;

/**
 * Reply of Payment.aliPay: {res, message, result:{code, message, sign:{url}}}, where url is the
 * order string handed to the Alipay SDK. sign is null until the body brings one.
 */
public class ALiPay {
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
		private Sign sign;

		public Sign getSign() {
			return sign;
		}

		public void setSign(Sign sign) {
			this.sign = sign;
		}
	}

	public static class Sign {
		private String url = "";

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
