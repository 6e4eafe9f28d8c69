/*
 * Applies a downloaded favourites list to the local recorder under the owner's mobile number and
 * notifies FavoriteManager observers, without sending any broadcast. A non-empty list replaces the
 * local records: first all are removed for that mobile, then each cinema is added in order. An
 * empty list clears them, and a missing cinemas object leaves them as they are. It uses what 1,
 * the same value as CollectionBroadcastCallback. state is 100, 0, -1 or -2 with the same meanings.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.CollectionCallback;
import com.m1905.micro.reserve.dao.Collection;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class CollectionSyncCallback extends CollectionCallback {

	final FavoriteManager owner;

	CollectionSyncCallback(FavoriteManager owner) {
		this.owner = owner;
	}


	public void handleCollection(final Collection response) {
		if (response != null) {
			owner.state = 100;
			if (response.getResult().getCinemas() != null
					&& response.getResult().getCinemas().getCinema() != null
					&& !response.getResult().getCinemas().getCinema().isEmpty()) {
				owner.recorder.removeCollect(null, owner.mobile);
				for (int i = 0; i < response.getResult().getCinemas().getCinema()
						.size(); i++) {
					owner.recorder.addCollect(response.getResult().getCinemas()
							.getCinema().get(i), owner.mobile);
				}
			} else if (response.getResult().getCinemas() != null
					&& response.getResult().getCinemas().getCinema() != null
					&& response.getResult().getCinemas().getCinema().isEmpty()) {

				owner.recorder.removeCollect(null, owner.mobile);
			}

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
		// Observers receive null; they must read state to tell a connected failure (-1) from being
		// offline (-2).
		owner.notifyObservers();
	}

	@Override
	public void onResponse(Object response) {
		Collection collection = (Collection) response;
		handleCollection(collection);
	}
}
