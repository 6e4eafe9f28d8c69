/*
 * Handles the server reply to adding or removing a favourite cinema and reports it through the
 * owning FavoriteManager's fields and observers. state is 100 when the reply code is 0, and 0 for
 * a null or failed reply. On a network error it is -1 while connected or -2 when offline. what is
 * 3 for type 1 and 4 for any other type. setChanged must come before notifyObservers, or observers
 * are not called.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.callback.CollectionCallback;
import com.m1905.micro.reserve.dao.Collection;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class CollectionActionCallback extends CollectionCallback {

	final FavoriteManager owner;
	final int type;
	final String key;
	final Context context;
	final String cinemaIds;

	CollectionActionCallback(FavoriteManager owner,int type,String key,Context context,String cinemaIds) {
		this.owner = owner;
		this.type = type;
		this.key = key;
		this.context = context;
		this.cinemaIds = cinemaIds;
	}


	public void handleCollection(final Collection response) {
		if (response != null && response.getResult().getCode() == 0) {
			owner.state = 100;
			// Cinemas now kept by the account need no logged-out copy.
			if (type == 1) {
				// For example, cinemaIds "12,40" removes the local records "12" and "40" that have
				// no mobile number.
				for (String id : cinemaIds.split(",")) {
					owner.recorder.removeCollect(id, null);
				}
			}
			// This starts a second request whose own callback notifies observers later, after this
			// notification.
			owner.fetchFavorites(key, context);
			if (type == 1) {
				owner.what = 3;
			} else {
				owner.what = 4;
			}
			owner.setChanged();
			owner.notifyObservers(response);
		} else {
			owner.state = 0;

			if (type == 1) {
				owner.what = 3;
			} else {
				owner.what = 4;
			}
			owner.setChanged();
			owner.notifyObservers(response);
		}
	}


	@Override
	public void onError(Call call, Exception e) {
		if (NetUtils.isConnect()) {
			owner.state = -1;
		} else {
			owner.state = -2;
		}
		if (type == 1) {
			owner.what = 3;
		} else {
			owner.what = 4;
		}
		owner.setChanged();
		// No argument is passed, so observers see null and learn of the error only from state.
		owner.notifyObservers();
	}

	@Override
	public void onResponse(Object response) {
		Collection collection = (Collection) response;
		handleCollection(collection);
	}
}
