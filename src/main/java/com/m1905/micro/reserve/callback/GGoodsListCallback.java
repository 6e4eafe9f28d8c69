package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.GoodsParser;
import com.m1905.micro.reserve.dao.GGoodsList;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GGoodsList with GoodsParser.parseGoodsList (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GGoodsListCallback extends Callback<GGoodsList> {
    @Override
    public GGoodsList parseNetworkResponse(Response response, int id) throws Exception {
        return GoodsParser.parseGoodsList(response.body().string());
    }
}
