/*
 * Reports the reply to GoodsModel.createGoodsOrder: state 100 for a non-null GGoodsDeal, 0 for
 * null, and -1 or -2 on a failed call. what is set to 4 on both paths, so observers of the shared
 * GoodsModel can tell this reply from the dictionary (1) and list (2) replies.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.GGoodsDealCallback;
import com.m1905.micro.reserve.dao.GGoodsDeal;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class GoodsDealCallback extends GGoodsDealCallback {
    final GoodsModel model;

    GoodsDealCallback(GoodsModel model) {
        this.model = model;
    }

    public void handleDeal(GGoodsDeal deal) {
        if (deal != null) {
            model.state = 100;
        } else {
            model.state = 0;
        }
        model.what = 4;
        model.setChanged();
        model.notifyObservers(deal);
    }

    @Override
    public void onError(Call call, Exception e) {
        if (NetUtils.isConnect())
            model.state = -1;
        else
            model.state = -2;
        model.what = 4;
        model.setChanged();
        model.notifyObservers();
    }

    @Override
    public void onResponse(Object o) {
        handleDeal((GGoodsDeal) o);
    }
}
