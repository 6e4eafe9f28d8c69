/*
 * Reports the result of an order cancellation to the observers of its CancelOrderApi. A reply
 * yields success with the EBaseResult as argument, a null reply yields failure, and a network
 * error yields a timeout or disconnect code with no argument.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.EBaseResultCallback;
import com.m1905.micro.reserve.dao.EBaseResult;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class CancelOrderCallback extends EBaseResultCallback {

    final CancelOrderApi owner;

    CancelOrderCallback(CancelOrderApi owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect()) {
            owner.state = ObservableTask.STATE_NET_TIMEOUT;
        } else {
            owner.state = ObservableTask.STATE_NET_DISCONNECT;
        }
        // The owner must be marked changed first; an Observable-style owner notifies nobody
        // otherwise.
        owner.setChanged();
        owner.notifyObservers();
    }

    @Override
    public void onResponse(Object response) {
        deliver((EBaseResult) response);
    }

    public void deliver(EBaseResult ePlay) {
        if (ePlay != null) {
            owner.state = ObservableTask.STATE_SUCCESS;
        } else {
            owner.state = ObservableTask.STATE_FAIL;
        }
        owner.setChanged();
        owner.notifyObservers(ePlay);
    }
}
