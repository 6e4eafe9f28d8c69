/*
 * Fields start at res -1 and a fresh ResultEntity, so getResult gives a non-null object unless
 * setResult is passed null. Parsers fill both through the setters.
 */
package com.m1905.micro.reserve.dao;

/**
 * Reply of agentLogin (store owner login): {res, result:{code, message, token}}.
 */
public class Agent {
	private int res = -1;
	private ResultEntity result = new ResultEntity();

	public int getRes() {
		return res;
	}

	public ResultEntity getResult() {
		return result;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public void setResult(ResultEntity result) {
		this.result = result;
	}

	public static class ResultEntity extends BaseResult {
		private String token = "";

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}
	}
}
