package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.CinemaParser;
import com.m1905.micro.reserve.dao.Garea;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into Garea with CinemaParser.parseArea (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GareaCallback extends Callback<Garea> {
    @Override
    public Garea parseNetworkResponse(Response response, int id) throws Exception {
        return CinemaParser.parseArea(response.body().string());
    }

    @Override
    public void onResponse(Object response) {
        onResponse((Garea) response);
    }

    public abstract void onResponse(Garea response);
}
