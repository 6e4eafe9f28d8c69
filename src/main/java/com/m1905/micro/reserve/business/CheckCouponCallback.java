/*
 * Turns the outcome of a coupon check into a status on its CheckCouponApi and notifies that API's
 * observers, passing the ECheckCoupon on a reply and nothing on a network error.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.ECheckCouponCallback;
import com.m1905.micro.reserve.dao.ECheckCoupon;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class CheckCouponCallback extends ECheckCouponCallback {

    final CheckCouponApi owner;

    CheckCouponCallback(CheckCouponApi owner) {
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
        deliver((ECheckCoupon) response);
    }

    public void deliver(ECheckCoupon bean) {
        // Only a null bean counts as failure; a bean holding a server error code still reports
        // success, so observers inspect its result.
        if (bean != null) {
            owner.state = ObservableTask.STATE_SUCCESS;
        } else {
            owner.state = ObservableTask.STATE_FAIL;
        }
        owner.setChanged();
        owner.notifyObservers(bean);
    }
}
