/*
 * Maps the reply to the cinema income request from ChinemaIncomeModel into a state on that model,
 * then notifies its observers. Success (100) needs both the Store and its result to be non-null,
 * and anything else gives 0. A failed call gives -1 if NetUtils reports a connection, otherwise
 * -2.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.StoreCallback;
import com.m1905.micro.reserve.dao.Store;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class ChinemaIncomeCallback extends StoreCallback {

    final ChinemaIncomeModel model;

    ChinemaIncomeCallback(ChinemaIncomeModel model) {
        this.model = model;
    }

    public void handleStore(Store store) {
        if (store != null && store.getResult() != null) {
            model.state = 100;
        } else {
            model.state = 0;
        }
        model.setChanged();
        model.notifyObservers(store);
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
        handleStore((Store) o);
    }
}
