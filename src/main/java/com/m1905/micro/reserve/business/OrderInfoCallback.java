/*
 * Reports the reply to OrderInfoModel.loadOrderInfo by setting state on that model and notifying
 * its observers: 100 with a non-null GOrder and 0 with null. After a failed call the state is -1
 * if NetUtils reports a connection, otherwise -2, and no object is passed.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GOrderCallback;
import com.m1905.micro.reserve.dao.GOrder;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class OrderInfoCallback extends GOrderCallback {

    final OrderInfoModel model;

    OrderInfoCallback(OrderInfoModel model) {
        this.model = model;
    }

    public void handleOrder(GOrder order) {
        if (order != null) {
            model.state = 100;
        } else {
            model.state = 0;
        }
        model.setChanged();
        model.notifyObservers(order);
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
        handleOrder((GOrder) o);
    }
}
