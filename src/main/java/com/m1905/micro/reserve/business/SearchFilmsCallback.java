/*
 * Reports searchFilms results under what 12. State is 100 with a GFilms and 0 with null, and the
 * result is handed to the HallApi's observers.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GFilmsCallback;
import com.m1905.micro.reserve.dao.GFilms;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class SearchFilmsCallback extends GFilmsCallback {

    final HallApi api;

    SearchFilmsCallback(HallApi api) {
        this.api = api;
    }

    public void onFilmsLoaded(GFilms v) {
        if (v != null) {
            api.state = 100;
        } else {
            api.state = 0;
        }
        api.what = 12;
        api.setChanged();
        api.notifyObservers(v);
    }

    @Override
    public void onError(Call call, Exception e) {
        // Errors notify with no argument, setting -1 if NetUtils reports a connection, else -2.
        if (NetUtils.isConnect()) {
            api.state = -1;
        } else {
            api.state = -2;
        }
        api.what = 12;
        api.setChanged();
        api.notifyObservers();
    }

    @Override
    public void onResponse(Object o) {
        onFilmsLoaded((GFilms) o);
    }
}
