package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.FilmParser;
import com.m1905.micro.reserve.dao.GFilms;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GFilms with FilmParser.parseFilms (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GFilmsCallback extends Callback<GFilms> {
    @Override
    public GFilms parseNetworkResponse(Response response, int id) throws Exception {
        return FilmParser.parseFilms(response.body().string());
    }
}
