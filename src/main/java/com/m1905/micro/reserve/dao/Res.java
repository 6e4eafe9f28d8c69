/*
 * Holds a result code and three string identifiers, with plain getters and setters and no other
 * logic. getResult routes the stored value through AppUtils.avoidNull, so readers do not have to
 * null-check the boxed Integer themselves.
 */
package com.m1905.micro.reserve.dao;

import com.m1905.micro.reserve.util.AppUtils;

import java.io.Serializable;

public class Res implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final int RESULT_OK = 0;//正确的返回
	public static final int RESULT_NODATA = 404;
	/**
	 * Boxed and left null until setResult is called, so the getter can tell "never set" apart from
	 * a real code such as RESULT_OK.
	 */
	private Integer result;
	/**
	 * The identifier strings start empty, so their getters return "" rather than null unless a
	 * setter is given null.
	 */
	private String did = "";
	private String sid = "";
	private String uid = "";

	public String getDid() {
		return did;
	}

	// 未设置时返回 -1
	public Integer getResult() {
		return AppUtils.avoidNull(result, -1);
	}

	public String getSid() {
		return sid;
	}

	public String getUid() {
		return uid;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
