/*
 * Callback for a lowered goods count; it receives the entry after the count has dropped.
 */
package com.m1905.micro.reserve.adapter;

import com.m1905.micro.reserve.dao.GGoodsList;

public interface OnItemMinusListener {

	public abstract void onMinus(GGoodsList.DataEntity.ListEntity entity);
}
