package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.FilmParser;
import com.m1905.micro.reserve.dao.GControl;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GControl with FilmParser.parseControl (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GControlCallback extends Callback<GControl> {
    @Override
    public GControl parseNetworkResponse(Response response, int id) throws Exception {
        return FilmParser.parseControl(response.body().string());
    }
}
