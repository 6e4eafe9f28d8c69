package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.GoodsParser;
import com.m1905.micro.reserve.dao.GGoodsDeal;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GGoodsDeal with GoodsParser.parseGoodsDeal (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GGoodsDealCallback extends Callback<GGoodsDeal> {
    @Override
    public GGoodsDeal parseNetworkResponse(Response response, int id) throws Exception {
        return GoodsParser.parseGoodsDeal(response.body().string());
    }
}
