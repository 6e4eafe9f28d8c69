package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.GCityParser;
import com.m1905.micro.reserve.dao.GCity;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GCity with GCityParser.parseGCity (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GCityCallback extends Callback<GCity> {
    @Override
    public GCity parseNetworkResponse(Response response, int id) throws Exception {
        return GCityParser.parseGCity(response.body().string());
    }

    @Override
    public void onResponse(Object response) {
        onResponse((GCity) response);
    }

    public abstract void onResponse(GCity response);
}
