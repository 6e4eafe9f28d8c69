package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.FilmParser;
import com.m1905.micro.reserve.dao.GPlayMovie;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GPlayMovie with FilmParser.parsePlayMovie (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GPlayMovieCallback extends Callback<GPlayMovie> {
    @Override
    public GPlayMovie parseNetworkResponse(Response response, int id) throws Exception {
        return FilmParser.parsePlayMovie(response.body().string());
    }
}
