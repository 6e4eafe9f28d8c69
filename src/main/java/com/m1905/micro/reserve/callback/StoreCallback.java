package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.StoreParser;
import com.m1905.micro.reserve.dao.Store;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into Store with StoreParser.parseStore (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class StoreCallback extends Callback<Store> {
    @Override
    public Store parseNetworkResponse(Response response, int id) throws Exception {
        return StoreParser.parseStore(response.body().string());
    }
}
