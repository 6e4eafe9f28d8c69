/*
 * Reports the reply to GoodsModel.loadGoodsDictionary: state 100 for a non-null GGoodsDictionary
 * and 0 for null. A failed call gives -1 if NetUtils reports a connection, or -2 if not. what is
 * always 1 here, which marks the notification as the dictionary one on the shared GoodsModel.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GGoodsDictionaryCallback;
import com.m1905.micro.reserve.dao.GGoodsDictionary;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class GoodsDictionaryCallback extends GGoodsDictionaryCallback {

    final GoodsModel model;

    GoodsDictionaryCallback(GoodsModel model) {
        this.model = model;
    }

    public void handleDictionary(GGoodsDictionary dictionary) {
        if (dictionary != null) {
            model.state = 100;
        } else {
            model.state = 0;
        }
        model.what = 1;
        model.setChanged();
        model.notifyObservers(dictionary);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect())
            model.state = -1;
        else
            model.state = -2;
        model.what = 1;
        model.setChanged();
        model.notifyObservers();
    }

    @Override
    public void onResponse(Object o) {
        handleDictionary((GGoodsDictionary) o);
    }
}
