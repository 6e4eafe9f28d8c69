/*
 * Reports a bind reply to the CinemaApi that started it by writing its state and what fields and
 * then notifying its observers. The parsed GBind is passed along, and on failure a network check
 * picks -1 or -2.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GBindCallback;
import com.m1905.micro.reserve.dao.GBind;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class BindHandler extends GBindCallback {

    final CinemaApi owner;

    BindHandler(CinemaApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(GBind content) {
        if (content != null) {
            owner.state = 100;
        } else {
            owner.state = 0;
        }
        // 8 marks this reply; each handler in these files that shares a CinemaApi writes its own
        // what value.
        owner.what = 8;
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
        owner.what = 8;
        owner.setChanged();
        owner.notifyObservers();
    }
}
