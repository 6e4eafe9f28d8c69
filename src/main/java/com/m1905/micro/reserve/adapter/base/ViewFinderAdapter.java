package com.m1905.micro.reserve.adapter.base;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * BaseAdapter基本功能扩展，主要是简化findViewById
 */
public abstract  class ViewFinderAdapter extends BaseAdapter {
	/**
	 * 从底层的View中寻找并返回相应的view
	 * @param view root view
	 * @param viewId 底层view的id号
	 */
	@SuppressWarnings("unchecked")
	protected <V> V findView(View view, int viewId) {
		// Unchecked cast: a wrong V fails with ClassCastException at the caller's assignment, not
		// here.
		return (V) view.findViewById(viewId);
	}
}
