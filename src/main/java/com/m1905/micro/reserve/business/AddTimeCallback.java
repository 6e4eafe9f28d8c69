/*
 * Turns the outcome of HallApi.addHallTime into a state code on the api: 100 for a parsed ReCover
 * and 0 for null. It then sets what to 9, the same suffix the request's tag used, and notifies the
 * api's observers with the result.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.ReCoverCallback;
import com.m1905.micro.reserve.dao.ReCover;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class AddTimeCallback extends ReCoverCallback {

    final HallApi api;

    AddTimeCallback(HallApi api) {
        this.api = api;
    }

    public void onCoverLoaded(ReCover v) {
        if (v != null) {
            api.state = 100;
        } else {
            api.state = 0;
        }
        api.what = 9;
        api.setChanged();
        api.notifyObservers(v);
    }

    @Override
    public void onError(Call call, Exception e) {
        // Errors pass no payload to observers; -1 means NetUtils still reports a connection, and
        // -2 means it reports none.
        if (NetUtils.isConnect()) {
            api.state = -1;
        } else {
            api.state = -2;
        }
        api.what = 9;
        api.setChanged();
        api.notifyObservers();
    }

    @Override
    public void onResponse(Object o) {
        onCoverLoaded((ReCover) o);
    }
}
