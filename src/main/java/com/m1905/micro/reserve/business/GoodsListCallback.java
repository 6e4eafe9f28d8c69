/*
 * Reports the reply to GoodsModel.loadGoodsList and sets what to 2 on success and error alike, so
 * observers of the shared GoodsModel know which request finished. state becomes 100 for a non-null
 * GGoodsList, 0 for null, and -1 or -2 when the call fails.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GGoodsListCallback;
import com.m1905.micro.reserve.dao.GGoodsList;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class GoodsListCallback extends GGoodsListCallback {

    final GoodsModel model;

    GoodsListCallback(GoodsModel model) {
        this.model = model;
    }

    public void handleList(GGoodsList list) {
        if (list != null) {
            model.state = 100;
        } else {
            model.state = 0;
        }
        model.what = 2;
        model.setChanged();
        model.notifyObservers(list);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect())
            model.state = -1;
        else
            model.state = -2;
        model.what = 2;
        model.setChanged();
        model.notifyObservers();
    }

    @Override
    public void onResponse(Object o) {
        handleList((GGoodsList) o);
    }
}
