package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.business.OrderInfoModel;
import com.m1905.micro.reserve.dao.GOrder;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GOrder with OrderInfoModel.parseOrder (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GOrderCallback extends Callback<GOrder> {
    @Override
    public GOrder parseNetworkResponse(Response response, int id) throws Exception {
        return OrderInfoModel.parseOrder(response.body().string());
    }
}
