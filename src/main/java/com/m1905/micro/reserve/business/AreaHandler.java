/*
 * Turns the reply to an area request into a notification on a shared CinemaApi: a result sets
 * state 100, a null result 0, a failure -1 with network or -2 without, and what is set to 7 on
 * every path.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GareaCallback;
import com.m1905.micro.reserve.dao.Garea;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class AreaHandler extends GareaCallback {

    final CinemaApi owner;

    AreaHandler(CinemaApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Garea content) {
        if (content != null) {
            owner.state = 100;
        } else {
            owner.state = 0;
        }
        owner.what = 7;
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
        // On failure observers get no payload, so they must rely on state alone.
        owner.what = 7;
        owner.setChanged();
        owner.notifyObservers();
    }
}
