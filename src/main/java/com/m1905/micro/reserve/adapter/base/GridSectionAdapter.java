/*
 * Extends SectionAdapter so that header and footer rows fill a whole row in a GridLayoutManager.
 * On attach, it stores the RecyclerView's grid manager and installs a SpanLookup, created once per
 * adapter. With any other layout manager nothing changes, so the grid manager must be set before
 * the adapter is attached.
 */
package com.m1905.micro.reserve.adapter.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 分段Grid列表基类
 * 
 * 
 * @param <T> 列表类型
 */
public abstract class GridSectionAdapter<T extends ViewTypeItem> extends SectionAdapter<T>{
	/**
	 * 一行中的列数Lookup
	 */
	private SpanLookup spanLookup = null;

	/**
	 * 网格布局管理
	 */
	GridLayoutManager gridLayoutManager = null;
	
	/**构造器*/
	public GridSectionAdapter(List<T> items) {
		super(items);
	}
	

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    	super.onAttachedToRecyclerView(recyclerView);
    	RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    	
    	// 设置Grid样式布局的span大小
	    if (layoutManager instanceof GridLayoutManager) {
	    	this.gridLayoutManager = (GridLayoutManager) layoutManager;
	    	if (this.spanLookup == null ) {
	    		this.spanLookup = new SpanLookup(this);
	    	}
	    	this.gridLayoutManager.setSpanSizeLookup(spanLookup);
	    }	
	}
}
