package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.WXPayParser;
import com.m1905.micro.reserve.dao.WXPay;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into WXPay with WXPayParser.parseWXPay (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class WXPayCallback extends Callback<WXPay> {
    @Override
    public WXPay parseNetworkResponse(Response response, int id) throws Exception {
        return WXPayParser.parseWXPay(response.body().string());
    }
}
