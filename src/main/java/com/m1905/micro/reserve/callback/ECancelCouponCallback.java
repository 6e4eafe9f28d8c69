package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.business.CancelCouponApi;
import com.m1905.micro.reserve.dao.ECancelCoupon;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into ECancelCoupon with CancelCouponApi.parseCancelResult (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class ECancelCouponCallback extends Callback<ECancelCoupon> {
    @Override
    public ECancelCoupon parseNetworkResponse(Response response, int id) throws Exception {
        return CancelCouponApi.parseCancelResult(response.body().string());
    }
}
