/*
 * Plain holder for one row's views (name, price, facility layout and four images), keeping a
 * reference to the CinemaTagAdapter that created it.
 */
package com.m1905.micro.reserve.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CinemaItemHolder {
	final CinemaTagAdapter owner;
	public TextView nameView;
	public TextView priceView;
	public LinearLayout facilityLayout;
	public ImageView imageOne;
	public ImageView imageTwo;
	public ImageView imageThree;
	public ImageView imageFour;
	
	CinemaItemHolder(CinemaTagAdapter owner) {
		this.owner = owner;
	}
}
