/*
 * Reports the GRecomFilm reply to the RecomFilmObservable shared with RecomBannerCallback. It sets
 * what to 2 on both success and error, so observers can tell it from the banner reply, which uses
 * 1. state becomes 100 for a non-null film result, 0 for null, and -1 or -2 after a failed call.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GRecomFilmCallback;
import com.m1905.micro.reserve.dao.GRecomFilm;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class RecomFilmCallback extends GRecomFilmCallback {

    final RecomFilmObservable observable;

    RecomFilmCallback(RecomFilmObservable observable) {
        this.observable = observable;
    }

    public void handleFilm(GRecomFilm recomFilm) {
        if (recomFilm != null) {
            observable.state = 100;
        } else {
            observable.state = 0;
        }
        observable.what = 2;
        observable.setChanged();
        observable.notifyObservers(recomFilm);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect())
            observable.state = -1;
        else
            observable.state = -2;
        observable.what = 2;
        observable.setChanged();
        observable.notifyObservers();
    }

    @Override
    public void onResponse(Object o) {
        handleFilm((GRecomFilm) o);
    }
}
