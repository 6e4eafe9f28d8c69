package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.LCityParser;
import com.m1905.micro.reserve.dao.LCity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into LCity with LCityParser.parseLCity (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class LCityCallback extends Callback<LCity> {
    @Override
    public LCity parseNetworkResponse(Response response, int id) throws Exception {
        return LCityParser.parseLCity(response.body().string());
    }
}
