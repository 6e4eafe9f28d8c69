/*
 * Wraps one cinema row and looks up its text, image and facility views once, when the holder is
 * created, so later binds can reuse them.
 */
package com.m1905.micro.reserve.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m1905.micro.reserve.R;

class CinemaViewHolder extends RecyclerView.ViewHolder {
	public TextView nameView;
	public TextView distanceView;
	public LinearLayout facilityLayout;
	public ImageView imageOne;
	public ImageView imageTwo;
	public ImageView imageThree;
	public ImageView iconView;

	public CinemaViewHolder(View view) {
		super(view);
		distanceView = findView(view, R.id.distance);
		nameView = findView(view, R.id.tvName);
		imageThree = findView(view, R.id.imageThree);
		imageOne = findView(view, R.id.imageOne);
		imageTwo = findView(view, R.id.imageTwo);
		iconView = findView(view, R.id.img_icon);
		facilityLayout = findView(view, R.id.linFacility);
	}

	@SuppressWarnings("unchecked")
	private <V> V findView(View view, int id) {
		return (V) view.findViewById(id);
	}
}
