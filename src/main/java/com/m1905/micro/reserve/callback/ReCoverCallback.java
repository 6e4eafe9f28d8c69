package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.FilmParser;
import com.m1905.micro.reserve.dao.ReCover;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into ReCover with FilmParser.parseCover (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class ReCoverCallback extends Callback<ReCover> {
    @Override
    public ReCover parseNetworkResponse(Response response, int id) throws Exception {
        return FilmParser.parseCover(response.body().string());
    }
}
