package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.CinemaParser;
import com.m1905.micro.reserve.dao.CinemaDetail;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into CinemaDetail with CinemaParser.parseCinemaDetail (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class CinemaDetailCallback extends Callback<CinemaDetail> {
    @Override
    public CinemaDetail parseNetworkResponse(Response response, int id) throws Exception {
        return CinemaParser.parseCinemaDetail(response.body().string());
    }

    @Override
    public void onResponse(Object response) {
        onResponse((CinemaDetail) response);
    }

    public abstract void onResponse(CinemaDetail response);
}
