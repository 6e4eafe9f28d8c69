/*
 * Reports the GRecomBanner reply to a RecomFilmObservable that it shares with RecomFilmCallback.
 * It sets what to 1 so observers can tell it from the film reply, which uses 2. state is 100 for a
 * non-null banner and 0 for null. On a failed call the state is -1 when NetUtils reports a
 * connection, otherwise -2.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GRecomBannerCallback;
import com.m1905.micro.reserve.dao.GRecomBanner;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class RecomBannerCallback extends GRecomBannerCallback {

    final RecomFilmObservable observable;

    RecomBannerCallback(RecomFilmObservable observable) {
        this.observable = observable;
    }

    public void handleBanner(GRecomBanner banner) {
        if (banner != null) {
            observable.state = 100;
        } else {
            observable.state = 0;
        }
        observable.what = 1;
        observable.setChanged();
        observable.notifyObservers(banner);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect())
            observable.state = -1;
        else
            observable.state = -2;
        observable.what = 1;
        observable.setChanged();
        observable.notifyObservers();
    }

    @Override
    public void onResponse(Object o) {
        handleBanner((GRecomBanner) o);
    }
}
