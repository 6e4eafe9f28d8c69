/*
 * Makes header and footer rows span the full grid width while each item takes one column; with 3
 * columns, for example, the header uses 3 spans. It reads the grid manager that GridSectionAdapter
 * stores before installing this lookup.
 */
package com.m1905.micro.reserve.adapter.base;

import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager某行宽度嗅探器
 */
class SpanLookup extends GridLayoutManager.SpanSizeLookup {

	
	final GridSectionAdapter adapter;
	
	/**
	 * 构造器
	 * @param adapter 拥有列表头部或尾部的适配器 
	 */
	SpanLookup(GridSectionAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public int getSpanSize(int position) {
		// 头部和尾部占满整行，其余列表项占一格
		int spanCount = (adapter.isHeaderPosition(position) || adapter.isFooterPosition(position)) ? adapter.gridLayoutManager.getSpanCount() : 1;
	    return spanCount;
	}
}
