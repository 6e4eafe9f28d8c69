/*
 * Handles the location-change broadcast by clearing the fragment's area and booking filters, then
 * reloading areas for the current city; the area result in RecoFragment.update then reloads the
 * cinema list.
 */
package com.m1905.micro.reserve.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseApplication;

public class UIReceiver extends BroadcastReceiver {

	final RecoFragment fragment;

	public UIReceiver(RecoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (context.getString(R.string.ACTION_LOCATION_CHANGE).equals(action)) {
			fragment.areaId = "";
			fragment.cinemaFilter = "";
			fragment.cinemaApi.loadAreas("", BaseApplication.getInstance().getCurrentCity(
					fragment.activity).getResult().getCity().getId(), "");
		}
	}
}
