/*
 * Carries msgCode, message and a list of GoodsEntity objects. The constructor sets msgCode to -1,
 * message to an empty string and goods to a new empty ArrayList, so getGoods can be iterated
 * without a null check.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class GGoodsDeal$DataEntity {
    private int msgCode;
    private String message;
    private List<GGoodsDeal$DataEntity$GoodsEntity> goods;
	 public GGoodsDeal$DataEntity () {
		 msgCode = -1;
		 message = "";
		 goods = new ArrayList<>();
	 }

	public List<GGoodsDeal$DataEntity$GoodsEntity> getGoods() {
		return goods;
	}

	public String getMessage() {
		return message;
	}

	public int getMsgCode() {
		return msgCode;
	}

	public void setGoods(List<GGoodsDeal$DataEntity$GoodsEntity> goods) {
		// The caller's list reference is stored as is, so later changes to that list show through
		// getGoods.
		this.goods = goods;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMsgCode(int msgCode) {
		this.msgCode = msgCode;
	}
}
