/*
 * Turns the result of CinemaApi's banner request into a status on that CinemaApi and notifies its
 * observers. Both paths set what to 9, matching the tag suffix loadBanner uses, so observers of
 * the same CinemaApi can tell this reply from its other requests.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GBannerCallback;
import com.m1905.micro.reserve.dao.GBanner;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class BannerCallback extends GBannerCallback {

    final CinemaApi owner;

    BannerCallback(CinemaApi owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failure while still connected is reported as a timeout, and one without a connection
        // as a disconnect; the error passes no payload.
        if (NetUtils.isConnect()) {
            owner.state = ObservableTask.STATE_NET_TIMEOUT;
        } else {
            owner.state = ObservableTask.STATE_NET_DISCONNECT;
        }
        owner.what = 9;
        owner.setChanged();
        owner.notifyObservers();
    }

    @Override
    public void onResponse(Object response) {
        deliver((GBanner) response);
    }

    public void deliver(GBanner bean) {
        if (bean != null) {
            owner.state = ObservableTask.STATE_SUCCESS;
        } else {
            owner.state = ObservableTask.STATE_FAIL;
        }
        owner.what = 9;
        owner.setChanged();
        owner.notifyObservers(bean);
    }

}
