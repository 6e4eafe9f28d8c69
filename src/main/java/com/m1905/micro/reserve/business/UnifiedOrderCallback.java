/*
 * Reports the WXPay reply to UnifiedOrderModel.unifiedOrder by setting that model's state and
 * notifying its observers: 100 when a WXPay object arrives and 0 when it is null. After a failed
 * call the state is -1 if NetUtils reports a connection, or -2 if not.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.WXPayCallback;
import com.m1905.micro.reserve.dao.WXPay;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class UnifiedOrderCallback extends WXPayCallback {

    final UnifiedOrderModel model;

    UnifiedOrderCallback(UnifiedOrderModel model) {
        this.model = model;
    }

    public void handlePay(WXPay wxPay) {
        if (wxPay != null) {
            model.state = 100;
        } else {
            model.state = 0;
        }
        model.setChanged();
        model.notifyObservers(wxPay);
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
        handlePay((WXPay) o);
    }
}
