package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.CinemaParser;
import com.m1905.micro.reserve.dao.GCinema;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GCinema with CinemaParser.parseCinema (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GCinemaCallback extends Callback<GCinema> {
    @Override
    public GCinema parseNetworkResponse(Response response, int id) throws Exception {
        return CinemaParser.parseCinema(response.body().string());
    }

    @Override
    public void onResponse(Object response) {
        onResponse((GCinema) response);
    }

    public abstract void onResponse(GCinema response);
}
