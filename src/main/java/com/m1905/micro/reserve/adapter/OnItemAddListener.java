/*
 * Callback for a raised goods count; it receives the entry and the tapped add button view.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.dao.GGoodsList;

public interface OnItemAddListener {

	public abstract void onAdd(GGoodsList.DataEntity.ListEntity entity, View view);
}
