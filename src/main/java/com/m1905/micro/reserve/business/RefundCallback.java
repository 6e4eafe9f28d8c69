/*
 * Reports the reply to RefundModel.refundOrder by setting that model's state and notifying its
 * observers: 100 for a non-null EBaseResult and 0 for null. A failed call gives -1 while NetUtils
 * reports a connection and -2 otherwise, and passes no object to observers.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.EBaseResultCallback;
import com.m1905.micro.reserve.dao.EBaseResult;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class RefundCallback extends EBaseResultCallback {

    final RefundModel model;
    RefundCallback(RefundModel model) {
        this.model = model;
    }

    public void handleResult(EBaseResult result) {
        if (result != null) {
            model.state = 100;
        } else {
            model.state = 0;
        }
        model.setChanged();
        model.notifyObservers(result);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect())
            model.state = -1;
        else
            model.state = -2;
        model.setChanged();
        model.notifyObservers();
    }

    @Override
    public void onResponse(Object o) {
        handleResult((EBaseResult) o);
    }
}
