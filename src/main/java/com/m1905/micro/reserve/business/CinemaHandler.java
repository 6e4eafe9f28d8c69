/*
 * Forwards a cinema reply to the owning CinemaApi, setting state to 100 for a GCinema or 0 for
 * null, what to 6, and notifying observers with the result.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GCinemaCallback;
import com.m1905.micro.reserve.dao.GCinema;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class CinemaHandler extends GCinemaCallback {

    final CinemaApi owner;

    CinemaHandler(CinemaApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(GCinema content) {
        if (content != null) {
            owner.state = 100;
        } else {
            owner.state = 0;
        }
        owner.what = 6;
        owner.setChanged();
        owner.notifyObservers(content);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect()) {
            owner.state = -1;
        } else {
            owner.state = -2;
        }
        // Errors notify with no argument, so observers see only state -1 (connected) or -2
        // (offline).
        owner.what = 6;
        owner.setChanged();
        owner.notifyObservers();
    }
}
