/*
 * Relays the GMovies reply of MovieDataRequest.requestVideoList to its observers under what 1. The
 * state is 100 for any non-null reply and 0 for null. A request error sets -1 when NetUtils
 * reports a connection and -2 otherwise, then notifies with no argument.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GMoviesCallback;
import com.m1905.micro.reserve.dao.GMovies;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class MovieListCallback extends GMoviesCallback {
	final MovieDataRequest owner;

	MovieListCallback(MovieDataRequest owner) {
		this.owner = owner;
	}

	public void handleMovies(GMovies response) {
		if (response != null) {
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
		handleMovies((GMovies) object);
	}
}
