/*
 * Keeps a city row's title and check-mark views, plus the CityAdapter that created it.
 */
package com.m1905.micro.reserve.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CityItemHolder {
	public TextView titleView;
	public ImageView selectedIcon;
	
	final CityAdapter owner;
	
	CityItemHolder(CityAdapter owner) {
		this.owner = owner;
	}
}
