package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.CinemaParser;
import com.m1905.micro.reserve.dao.GHall;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GHall with CinemaParser.parseHall (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GHallCallback extends Callback<GHall> {
    @Override
    public GHall parseNetworkResponse(Response response, int id) throws Exception {
        return CinemaParser.parseHall(response.body().string());
    }

    @Override
    public void onResponse(Object response) {
        onResponse((GHall) response);
    }

    public abstract void onResponse(GHall response);
}
