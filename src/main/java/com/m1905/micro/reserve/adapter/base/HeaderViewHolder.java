/*
 * Holds the inflated header row, which SectionAdapter creates for view type 0.
 */
package com.m1905.micro.reserve.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 头部持有体
 */
class HeaderViewHolder extends RecyclerView.ViewHolder {

	
	public HeaderViewHolder(View itemView) {
		super(itemView);
	}

}
