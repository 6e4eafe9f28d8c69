/*
 * Pairs a goods_id with one InfoEntity. The constructor sets goods_id to -1 and creates an
 * InfoEntity, so getInfo returns a non-null object until setInfo is given null.
 */
package com.m1905.micro.reserve.dao;

public class GGoodsDeal$DataEntity$GoodsEntity {
	private int goods_id;
	private GGoodsDeal$DataEntity$GoodsEntity$InfoEntity info;
	public GGoodsDeal$DataEntity$GoodsEntity() {
		goods_id = -1;
		info = new GGoodsDeal$DataEntity$GoodsEntity$InfoEntity();
	}

	public int getGoods_id() {
		return goods_id;
	}

	public GGoodsDeal$DataEntity$GoodsEntity$InfoEntity getInfo() {
		return info;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	public void setInfo(GGoodsDeal$DataEntity$GoodsEntity$InfoEntity info) {
		this.info = info;
	}
}
