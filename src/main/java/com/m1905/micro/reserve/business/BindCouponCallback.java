/*
 * Maps the outcome of a bind request onto its BindCouponApi's state and notifies that API's
 * observers, passing the EBindCounpon on a reply and no argument on a network error.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.EBindCounponCallback;
import com.m1905.micro.reserve.dao.EBindCounpon;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class BindCouponCallback extends EBindCounponCallback {

    final BindCouponApi owner;

    BindCouponCallback(BindCouponApi owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect()) {
            owner.state = ObservableTask.STATE_NET_TIMEOUT;
        } else {
            owner.state = ObservableTask.STATE_NET_DISCONNECT;
        }
        owner.setChanged();
        owner.notifyObservers();
    }

    @Override
    public void onResponse(Object response) {
        deliver((EBindCounpon) response);
    }

    public void deliver(EBindCounpon bean) {
        // Only a null bean counts as failure; success here means a bean arrived, so observers read
        // its result code for the server's verdict.
        if (bean != null) {
            owner.state = ObservableTask.STATE_SUCCESS;
        } else {
            owner.state = ObservableTask.STATE_FAIL;
        }
        owner.setChanged();
        owner.notifyObservers(bean);
    }
}
