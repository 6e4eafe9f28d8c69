/*
 * Top-level wrapper of a res code and one DataEntity; the constructor sets res to 0 and creates a
 * DataEntity, so getData starts non-null.
 */
package com.m1905.micro.reserve.dao;

public class GGoodsDeal {
	private int res;
	private GGoodsDeal$DataEntity data;
	public GGoodsDeal() {
		res = 0;
		data = new GGoodsDeal$DataEntity();
	}


	public GGoodsDeal$DataEntity getData() {
		return data;
	}

	public int getRes() {
		return res;
	}

	public void setData(GGoodsDeal$DataEntity data) {
		this.data = data;
	}

	public void setRes(int res) {
		this.res = res;
	}

}
