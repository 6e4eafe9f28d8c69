/*
 * Delivers the city-list reply to the CityListFetcher that made the request, setting its state
 * (100 result, 0 null, -1 or -2 on error) and what to 1 before notifying its observers.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GCityCallback;
import com.m1905.micro.reserve.dao.GCity;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class CityHandler extends GCityCallback {

    final CityListFetcher owner;

    CityHandler(CityListFetcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(GCity content) {
        if (content != null) {
            owner.state = 100;
        } else {
            owner.state = 0;
        }
        owner.what = 1;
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
        // state and what are written before notifying so observers read the values for this reply.
        owner.what = 1;
        owner.setChanged();
        owner.notifyObservers();
    }
}
