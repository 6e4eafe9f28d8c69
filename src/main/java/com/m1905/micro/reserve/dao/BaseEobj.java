/*
 * Holds a message, a message code and a Res object. Each field starts non-null, so the getters
 * return an empty string or a fresh Res until a setter replaces them.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class BaseEobj implements Serializable {


	private String message = "";

	private String msgcode = "";

	private Res res = new Res();

	public String getMessage() {
		return this.message;
	}

	public String getMsgcode() {
		return this.msgcode;
	}

	public Res getRes() {
		return this.res;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMsgcode(String msgcode) {
		this.msgcode = msgcode;
	}

	public void setRes(Res res) {
		this.res = res;
	}
}
