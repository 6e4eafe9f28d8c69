package com.m1905.micro.reserve.dao;

/**
 * Reply of CinemaCache.getArea, the districts of a city: {res, message, result:{code, message,
 * area:[{id, name, count}]}}.
 */
public class Garea {
	private int res = -1;
	private String message = "";
	private Garea$ResultEntity result = new Garea$ResultEntity();

	public String getMessage() {
		return message;
	}

	public int getRes() {
		return res;
	}

	public Garea$ResultEntity getResult() {
		return result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRes(int res) {
		this.res = res;
	}

	public void setResult(Garea$ResultEntity result) {
		this.result = result;
	}
}
