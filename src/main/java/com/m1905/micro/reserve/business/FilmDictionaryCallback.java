/*
 * Relays a parsed GFilmDictionary reply to the owning HallApi's observers under what 2. The state
 * is 100 with the dictionary when one arrived, or 0 with null otherwise. On a request error it
 * sets -1 if NetUtils reports a connection and -2 if not, then notifies with no argument.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GFilmDictionaryCallback;
import com.m1905.micro.reserve.dao.GFilmDictionary;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class FilmDictionaryCallback extends GFilmDictionaryCallback {

	final HallApi owner;

	FilmDictionaryCallback(HallApi owner) {
		this.owner = owner;
	}

	public void handleDictionary(GFilmDictionary response) {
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
		handleDictionary((GFilmDictionary) object);
	}
}
