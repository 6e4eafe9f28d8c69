package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.RecomParser;
import com.m1905.micro.reserve.dao.GRecomBanner;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GRecomBanner with RecomParser.parseRecomBanner (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GRecomBannerCallback extends Callback<GRecomBanner> {
    @Override
    public GRecomBanner parseNetworkResponse(Response response, int id) throws Exception {
        return RecomParser.parseRecomBanner(response.body().string());
    }
}
