package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.business.OrderListModel;
import com.m1905.micro.reserve.dao.GOrders;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GOrders with OrderListModel.parseOrders (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GOrdersCallback extends Callback<GOrders> {
    @Override
    public GOrders parseNetworkResponse(Response response, int id) throws Exception {
        return OrderListModel.parseOrders(response.body().string());
    }
}
