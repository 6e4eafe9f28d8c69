package com.m1905.micro.reserve.dao;

/**
 * The WeChat prepay data inside WXPay.result.sign.url; the partner id and the sign are made on the
 * client.
 */
public class WXPayInfo {
	private String prepayid = "";
	private String packages = "";
	private String noncestr = "";
	private String timestamp = "";

	public String getNoncestr() {
		return noncestr;
	}

	public String getPackages() {
		return packages;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public void setPackages(String packages) {
		this.packages = packages;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
