/*
 * Reports a favourites reply to FavoriteManager's observers under what 2. A parsed Collection
 * gives state 100 and is passed on, and null gives state 0. A request error gives -1 when
 * connected or -2 when not, and sends no data.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.CollectionCallback;
import com.m1905.micro.reserve.dao.Collection;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class CollectionRecommendCallback extends CollectionCallback {

	final FavoriteManager owner;

	CollectionRecommendCallback(FavoriteManager owner) {
		this.owner = owner;
	}


	public void handleCollection(final Collection response) {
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
	public void onResponse(Object response) {
		Collection collection = (Collection) response;
		handleCollection(collection);
	}
}
