/*
 * Reports the loadPadConfig response under what 0. State becomes 100 for a GBoxInfo and 0 for
 * null, and the box info, possibly null, is passed to the HallApi's observers.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GBoxInfoCallback;
import com.m1905.micro.reserve.dao.GBoxInfo;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class PadConfigCallback extends GBoxInfoCallback {

    final HallApi api;

    PadConfigCallback(HallApi api) {
        this.api = api;
    }

    public void onBoxInfoLoaded(GBoxInfo v) {
        if (v != null) {
            api.state = 100;
        } else {
            api.state = 0;
        }
        api.what = 0;
        api.setChanged();
        api.notifyObservers(v);
    }

    @Override
    public void onError(Call call, Exception e) {
        // An error sends no payload and sets -1 if NetUtils reports a connection, -2 if not.
        if (NetUtils.isConnect()) {
            api.state = -1;
        } else {
            api.state = -2;
        }
        api.what = 0;
        api.setChanged();
        api.notifyObservers();
    }

    @Override
    public void onResponse(Object o) {
        onBoxInfoLoaded((GBoxInfo) o);
    }
}
