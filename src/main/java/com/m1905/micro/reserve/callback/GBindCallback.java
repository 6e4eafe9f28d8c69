package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.FilmParser;
import com.m1905.micro.reserve.dao.GBind;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GBind with FilmParser.parseBind (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GBindCallback extends Callback<GBind> {
    @Override
    public GBind parseNetworkResponse(Response response, int id) throws Exception {
        return FilmParser.parseBind(response.body().string());
    }

    @Override
    public void onResponse(Object response) {
        onResponse((GBind) response);
    }

    public abstract void onResponse(GBind response);
}
