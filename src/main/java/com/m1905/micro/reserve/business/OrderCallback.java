/*
 * Reports the result of an order list request to the observers of its OrderListModel. A reply
 * yields success with the GOrders as argument, a null reply yields failure, and a network error
 * yields a timeout or disconnect code with no argument.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GOrdersCallback;
import com.m1905.micro.reserve.dao.GOrders;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class OrderCallback extends GOrdersCallback {

    final OrderListModel owner;

    OrderCallback(OrderListModel owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect()) {
            owner.state = ObservableTask.STATE_NET_TIMEOUT;
        } else {
            owner.state = ObservableTask.STATE_NET_DISCONNECT;
        }
        // The change mark must come first, or an Observable-style owner tells no one.
        owner.setChanged();
        owner.notifyObservers();
    }

    @Override
    public void onResponse(Object response) {
        deliver((GOrders) response);
    }

    public void deliver(GOrders orders) {
        if (orders != null) {
            owner.state = ObservableTask.STATE_SUCCESS;
        } else {
            owner.state = ObservableTask.STATE_FAIL;
        }
        owner.setChanged();
        owner.notifyObservers(orders);
    }
}
