package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.CinemaParser;
import com.m1905.micro.reserve.dao.GOrderCreate;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GOrderCreate with CinemaParser.parseOrderCreate (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GOrderCreateCallback extends Callback<GOrderCreate> {
    @Override
    public GOrderCreate parseNetworkResponse(Response response, int id) throws Exception {
        return CinemaParser.parseOrderCreate(response.body().string());
    }

    @Override
    public void onResponse(Object response) {
        onResponse((GOrderCreate) response);
    }

    public abstract void onResponse(GOrderCreate response);
}
