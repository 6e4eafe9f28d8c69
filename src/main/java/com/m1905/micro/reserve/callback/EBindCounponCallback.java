package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.business.BindCouponApi;
import com.m1905.micro.reserve.dao.EBindCounpon;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into EBindCounpon with BindCouponApi.parseBindResult (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class EBindCounponCallback extends Callback<EBindCounpon> {
    @Override
    public EBindCounpon parseNetworkResponse(Response response, int id) throws Exception {
        return BindCouponApi.parseBindResult(response.body().string());
    }
}
