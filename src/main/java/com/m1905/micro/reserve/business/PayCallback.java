/*
 * Reports an AliPayRequest outcome to that object's observers. State is 100 with the ALiPay
 * result, 0 for a null result, or -1 or -2 on error depending on NetUtils connectivity.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.AliPayCallback;
import com.m1905.micro.reserve.dao.ALiPay;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class PayCallback extends AliPayCallback {

    final AliPayRequest api;

    PayCallback(AliPayRequest api) {
        this.api = api;
    }

    /**
     * Unlike the HallApi callbacks, this writes no what code before notifying.
     */
    public void onPayLoaded(ALiPay v) {
        if (v != null) {
            api.state = 100;
        } else {
            api.state = 0;
        }
        api.setChanged();
        api.notifyObservers(v);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect()) {
            api.state = -1;
        } else {
            api.state = -2;
        }
        api.setChanged();
        api.notifyObservers();
    }

    @Override
    public void onResponse(Object o) {
        onPayLoaded((ALiPay) o);
    }
}
