/*
 * Holds the inflated footer row, which SectionAdapter creates for view type 1.
 */
package com.m1905.micro.reserve.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 尾部持有体
 */
class FooterViewHolder extends RecyclerView.ViewHolder{

	
	public FooterViewHolder(View itemView) {
		super(itemView);
	}
}
