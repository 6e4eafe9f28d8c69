/*
 * Relays the parsed GMovieDictionary reply of MovieDataRequest.requestFilmDictionary to that
 * request's observers under what 2. Any non-null reply gives state 100 whatever its contents, and
 * null gives 0. Request errors give -1 when online or -2 when offline, with no argument.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GMovieDictionaryCallback;
import com.m1905.micro.reserve.dao.GMovieDictionary;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class MovieDictionaryCallback extends GMovieDictionaryCallback {
	final MovieDataRequest owner;

	MovieDictionaryCallback(MovieDataRequest owner) {
		this.owner = owner;
	}

	public void handleMovieDictionary(GMovieDictionary response) {
		if (response != null) {
			owner.state = 100;
		} else {
			owner.state = 0;
		}
		owner.what = 2;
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
		owner.what = 2;
		owner.setChanged();
		owner.notifyObservers();
	}

	@Override
	public void onResponse(Object object) {
		handleMovieDictionary((GMovieDictionary) object);
	}
}
