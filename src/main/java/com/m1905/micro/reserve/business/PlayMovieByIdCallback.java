/*
 * Reports playMovieById results with what 13, keeping them apart from playMovie's what 4 although
 * both call the same server method. State is 100 for a GPlayMovie and 0 for null.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GPlayMovieCallback;
import com.m1905.micro.reserve.dao.GPlayMovie;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class PlayMovieByIdCallback extends GPlayMovieCallback {

    final HallApi api;

    PlayMovieByIdCallback(HallApi api) {
        this.api = api;
    }

    public void onMovieLoaded(GPlayMovie v) {
        if (v != null) {
            api.state = 100;
        } else {
            api.state = 0;
        }
        api.what = 13;
        api.setChanged();
        api.notifyObservers(v);
    }


    @Override
    public void onError(Call call, Exception e) {
        // Errors pass no payload: -1 when connected, -2 when NetUtils finds no connection.
        if (NetUtils.isConnect()) {
            api.state = -1;
        } else {
            api.state = -2;
        }
        api.what = 13;
        api.setChanged();
        api.notifyObservers();
    }

    @Override
    public void onResponse(Object o) {
        onMovieLoaded((GPlayMovie) o);
    }
}
