package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.business.CheckCouponApi;
import com.m1905.micro.reserve.dao.ECheckCoupon;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into ECheckCoupon with CheckCouponApi.parseCheckResult (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class ECheckCouponCallback extends Callback<ECheckCoupon> {
    @Override
    public ECheckCoupon parseNetworkResponse(Response response, int id) throws Exception {
        return CheckCouponApi.parseCheckResult(response.body().string());
    }
}
