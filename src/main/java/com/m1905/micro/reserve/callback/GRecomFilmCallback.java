package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.RecomParser;
import com.m1905.micro.reserve.dao.GRecomFilm;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GRecomFilm with RecomParser.parseRecomFilm (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GRecomFilmCallback extends Callback<GRecomFilm> {
    @Override
    public GRecomFilm parseNetworkResponse(Response response, int id) throws Exception {
        return RecomParser.parseRecomFilm(response.body().string());
    }
}
