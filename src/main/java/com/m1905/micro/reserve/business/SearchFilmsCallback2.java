/*
 * Reports the result of FilmListRequest.searchFilms to its observers under what 1. State 100 needs
 * a result with a non-empty data_list, so a reply with no matches reports 0 but still passes the
 * reply object along. Request errors give -1 when online or -2 when offline.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GSearchFilmsCallback;
import com.m1905.micro.reserve.dao.GSearchFilms;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class SearchFilmsCallback2 extends GSearchFilmsCallback {

	final FilmListRequest owner;

	SearchFilmsCallback2(FilmListRequest owner) {
		this.owner = owner;
	}

	public void handleSearchResult(GSearchFilms response) {
		if (response != null && response.getResult() != null && response.getResult().getData_list() != null
				&& !response.getResult().getData_list().isEmpty()) {
			owner.state = 100;
		} else {
			owner.state = 0;
		}
		owner.what = 1;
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
		owner.what = 1;
		owner.setChanged();
		owner.notifyObservers();
	}

	@Override
	public void onResponse(Object object) {
		handleSearchResult((GSearchFilms) object);
	}
}
