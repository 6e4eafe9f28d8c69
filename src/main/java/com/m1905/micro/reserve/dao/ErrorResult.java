package com.m1905.micro.reserve.dao;

/**
 * The bare error body {res, result:{code, message}} the parsers fall back to when a reply does not
 * fit its own class. result is never null on a new object.
 */
public class ErrorResult {
	private int res = -1;
	private BaseResult result = new BaseResult();

	public int getRes() {
		return res;
	}

	public BaseResult getResult() {
		return result;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public void setResult(BaseResult result) {
		this.result = result;
	}
}
