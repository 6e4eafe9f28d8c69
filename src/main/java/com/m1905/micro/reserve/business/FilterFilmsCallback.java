/*
 * Reports filterFilms results to the HallApi's observers under what 1. A GFilms result sets state
 * 100 and is passed along; a null result sets 0.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GFilmsCallback;
import com.m1905.micro.reserve.dao.GFilms;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class FilterFilmsCallback extends GFilmsCallback {

    final HallApi api;

    FilterFilmsCallback(HallApi api) {
        this.api = api;
    }

    public void onFilmsLoaded(GFilms v) {
        if (v != null) {
            api.state = 100;
        } else {
            api.state = 0;
        }
        api.what = 1;
        api.setChanged();
        api.notifyObservers(v);
    }

    @Override
    public void onError(Call call, Exception e) {
        // Failures notify with no argument, choosing -1 when NetUtils reports a connection and -2
        // when it does not.
        if (NetUtils.isConnect()) {
            api.state = -1;
        } else {
            api.state = -2;
        }
        api.what = 1;
        api.setChanged();
        api.notifyObservers();
    }

    @Override
    public void onResponse(Object o) {
        // Casting null succeeds, so an empty parse still reaches onFilmsLoaded and yields state 0.
        onFilmsLoaded((GFilms) o);
    }
}
