package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.CinemaParser;
import com.m1905.micro.reserve.dao.GBanner;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GBanner with CinemaParser.parseBanner (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GBannerCallback extends Callback<GBanner> {
    @Override
    public GBanner parseNetworkResponse(Response response, int id) throws Exception {
        return CinemaParser.parseBanner(response.body().string());
    }
}
