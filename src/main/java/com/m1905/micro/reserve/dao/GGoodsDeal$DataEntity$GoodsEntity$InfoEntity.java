/*
 * Holds two int values, is_ok and remain_stock, through plain getters and setters; the constructor
 * sets both to 0, which is also Java's default for int fields.
 */
package com.m1905.micro.reserve.dao;

public class GGoodsDeal$DataEntity$GoodsEntity$InfoEntity {
	private int is_ok;
	private int remain_stock;
	public GGoodsDeal$DataEntity$GoodsEntity$InfoEntity() {
		is_ok = 0;
		remain_stock = 0;
	}

	public int getIs_ok() {
		return is_ok;
	}

	public int getRemain_stock() {
		return remain_stock;
	}

	public void setIs_ok(int is_ok) {
		this.is_ok = is_ok;
	}

	public void setRemain_stock(int remain_stock) {
		this.remain_stock = remain_stock;
	}
}
