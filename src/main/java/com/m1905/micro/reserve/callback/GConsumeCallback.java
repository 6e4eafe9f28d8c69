package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.FilmParser;
import com.m1905.micro.reserve.dao.GConsume;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GConsume with FilmParser.parseConsume (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GConsumeCallback extends Callback<GConsume> {
    @Override
    public GConsume parseNetworkResponse(Response response, int id) throws Exception {
        return FilmParser.parseConsume(response.body().string());
    }
}
