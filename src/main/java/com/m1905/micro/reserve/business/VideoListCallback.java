/*
 * Reports the result of FilmListRequest.filterFilms to its observers under what 12. State 100
 * needs a non-empty data_list, so an empty page also gives 0 while the reply is still passed on.
 * Request errors set -1 when online or -2 when offline and notify without an argument.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GSearchFilmsCallback;
import com.m1905.micro.reserve.dao.GSearchFilms;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class VideoListCallback extends GSearchFilmsCallback {

	final FilmListRequest owner;

	VideoListCallback(FilmListRequest owner) {
		this.owner = owner;
	}

	public void handleVideoList(GSearchFilms response) {
		System.out.println("systemout--------->" + response);
		// A response without a result part is reported as state 0.
		if (response != null && response.getResult() != null && response.getResult().getData_list() != null
				&& !response.getResult().getData_list().isEmpty()) {
			owner.state = 100;
		} else {
			owner.state = 0;
		}
		owner.what = 12;
		owner.setChanged();
		owner.notifyObservers(response);
	}

	@Override
	public void onError(Call call, Exception e) {
		if (NetUtils.isConnect()) {
			owner.state = -1;
		} else {
			owner.state = -2;
		}
		owner.what = 12;
		owner.setChanged();
		owner.notifyObservers();
	}

	@Override
	public void onResponse(Object object) {
		handleVideoList((GSearchFilms) object);
	}
}
