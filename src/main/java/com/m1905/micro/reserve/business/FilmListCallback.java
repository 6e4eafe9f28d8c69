/*
 * Relays the default film list requested by FilmListRequest.loadDefaultFilms to its observers
 * under what 10. Any non-null GSearchFilms counts as state 100, even with an empty list, unlike
 * the search and filter callbacks. A null reply gives 0, and errors give -1 online or -2 offline.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GSearchFilmsCallback;
import com.m1905.micro.reserve.dao.GSearchFilms;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class FilmListCallback extends GSearchFilmsCallback {

    final FilmListRequest owner;

    FilmListCallback(FilmListRequest owner) {
        this.owner = owner;
    }

	@Override
	public void onResponse(Object object) {
		handleFilmList((GSearchFilms) object);
	}
	
	public void handleFilmList(GSearchFilms response) {
		if (response != null) {
			owner.state = 100;
		} else {
			owner.state = 0;
		}
		owner.what = 10;
		owner.setChanged();
		owner.notifyObservers(response);
	}
    @Override
    public void onError(Call call, Exception e) {
    	if(NetUtils.isConnect()){
    		owner.state = -1;
    	}else{
    		owner.state = -2;
    	}
    	
    	owner.what = 10;
    	owner.setChanged();
		owner.notifyObservers();
    }
}
