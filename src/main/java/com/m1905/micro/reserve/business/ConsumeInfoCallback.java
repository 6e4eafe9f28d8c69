/*
 * Reports the loadConsumeInfo response to the HallApi's observers under what 11, the same suffix
 * the request's tag used. State is 100 for a GConsume result and 0 for null.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GConsumeCallback;
import com.m1905.micro.reserve.dao.GConsume;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class ConsumeInfoCallback extends GConsumeCallback {

    final HallApi api;

    ConsumeInfoCallback(HallApi api) {
        this.api = api;
    }

    public void onConsumeLoaded(GConsume v) {
        if (v != null) {
            api.state = 100;
        } else {
            api.state = 0;
        }
        api.what = 11;
        api.setChanged();
        api.notifyObservers(v);
    }


    @Override
    public void onError(Call call, Exception e) {
        // On error observers get no argument; state is -1 if NetUtils still reports a connection,
        // otherwise -2.
        if (NetUtils.isConnect()) {
            api.state = -1;
        } else {
            api.state = -2;
        }
        api.what = 11;
        api.setChanged();
        api.notifyObservers();
    }

    @Override
    public void onResponse(Object o) {
        onConsumeLoaded((GConsume) o);
    }
}
