package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.GoodsParser;
import com.m1905.micro.reserve.dao.GGoodsDictionary;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GGoodsDictionary with GoodsParser.parseGoodsDictionary (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GGoodsDictionaryCallback extends Callback<GGoodsDictionary> {
    @Override
    public GGoodsDictionary parseNetworkResponse(Response response, int id) throws Exception {
        return GoodsParser.parseGoodsDictionary(response.body().string());
    }
}
