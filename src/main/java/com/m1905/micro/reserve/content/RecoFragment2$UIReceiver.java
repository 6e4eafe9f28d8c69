/*
 * Clears the fragment's area, feature and applied filters when the location-change broadcast
 * arrives, then reloads the current city's areas; the area result then triggers a fresh cinema
 * list through the fragment's update.
 */
package com.m1905.micro.reserve.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseApplication;

public class RecoFragment2$UIReceiver extends BroadcastReceiver {
	final RecoFragment2 fragment;

	public RecoFragment2$UIReceiver(final RecoFragment2 _f) {
		fragment = _f;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (context.getString(R.string.ACTION_LOCATION_CHANGE).equals(action)) {
			fragment.districtFilter = "";//清空区域
			fragment.featureFilter = "";
			fragment.appliedBooking = "";
			fragment.appliedSortType = "";
			// The filters are cleared before this request so that the cinema list chained from the
			// area result is sent without stale filters.
			fragment.cinemaDataLoader.loadAreas("", BaseApplication.getInstance().getCurrentCity(fragment.activity).getResult().getCity().getId(), "");
		}
	}
}
