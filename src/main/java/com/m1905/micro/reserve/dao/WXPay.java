/*
 * Reply holder for a WeChat payment request. The outer object holds a status, a message and a
 * Result, and Result holds a code, a message and a Sign, which pairs a data string with a
 * WXPayInfo. It is not Serializable, unlike the other reply classes, and every member is a plain
 * getter/setter pair.
 */
package com.m1905.micro.reserve.dao;

/**
 * 微信支付接口
 */
public class WXPay {
	/**
	 * Defaults to 0 here, not -1 as in the other reply classes, so an unset res looks like a 0
	 * status.
	 */
	private int res;
	/**
	 * Left null until set, so getResult().getCode() throws on an empty reply; check for null
	 * first.
	 */
	private Result result;
	private String message = "";

	public String getMessage() {
		return message;
	}

	public int getRes() {
		return res;
	}

	public Result getResult() {
		return result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public static class Result {
		private int code;
		/**
		 * Also null until set, unlike message, which starts as "".
		 */
		private Sign sign;
		private String message = "";

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public Sign getSign() {
			return sign;
		}

		public void setCode(int code) {
			this.code = code;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setSign(Sign sign) {
			this.sign = sign;
		}

		public static class Sign {
			/**
			 * Null until setUrl runs, while data starts as "".
			 */
			private WXPayInfo url;
			private String data = "";

			public String getData() {
				return data;
			}

			public WXPayInfo getUrl() {
				return url;
			}

			public void setData(String data) {
				this.data = data;
			}

			public void setUrl(WXPayInfo url) {
				this.url = url;
			}

		}

	}

}
