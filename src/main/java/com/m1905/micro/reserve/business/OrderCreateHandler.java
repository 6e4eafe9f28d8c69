/*
 * Reports the result of creating an order to the owning CinemaApi: state is 100 when a
 * GOrderCreate arrives and 0 when it is null, what is set to 4, and observers get the object.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GOrderCreateCallback;
import com.m1905.micro.reserve.dao.GOrderCreate;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class OrderCreateHandler extends GOrderCreateCallback {

    final CinemaApi owner;

    OrderCreateHandler(CinemaApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(GOrderCreate content) {
        if (content != null) {
            owner.state = 100;
        } else {
            owner.state = 0;
        }
        owner.what = 4;
        owner.setChanged();
        owner.notifyObservers(content);
    }

    @Override
    public void onError(Call call, Exception e) {
        // A failure while connected sets -1 and an offline failure sets -2, and observers are
        // notified without a payload.
        if (NetUtils.isConnect()) {
            owner.state = -1;
        } else {
            owner.state = -2;
        }
        owner.what = 4;
        owner.setChanged();
        owner.notifyObservers();
    }
}
