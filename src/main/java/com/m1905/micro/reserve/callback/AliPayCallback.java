package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.AliPayParser;
import com.m1905.micro.reserve.dao.ALiPay;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into ALiPay with AliPayParser.parseAliPay (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class AliPayCallback extends Callback<ALiPay> {
    @Override
    public ALiPay parseNetworkResponse(Response response, int id) throws Exception {
        return AliPayParser.parseAliPay(response.body().string());
    }
}
