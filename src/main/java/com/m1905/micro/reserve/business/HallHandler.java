/*
 * Passes a hall reply to the owning CinemaApi: state becomes 100 for a GHall, 0 for null, or -1 or
 * -2 on error depending on connectivity, what becomes 3, and observers are notified.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GHallCallback;
import com.m1905.micro.reserve.dao.GHall;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class HallHandler extends GHallCallback {

    final CinemaApi owner;

    HallHandler(CinemaApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(GHall content) {
        if (content != null) {
            owner.state = 100;
        } else {
            owner.state = 0;
        }
        owner.what = 3;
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
        // Only success passes a payload; here observers receive none.
        owner.what = 3;
        owner.setChanged();
        owner.notifyObservers();
    }
}
