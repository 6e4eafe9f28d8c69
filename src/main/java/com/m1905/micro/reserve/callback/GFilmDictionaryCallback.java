package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.FilmParser;
import com.m1905.micro.reserve.dao.GFilmDictionary;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GFilmDictionary with FilmParser.parseFilmDictionary (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GFilmDictionaryCallback extends Callback<GFilmDictionary> {
    @Override
    public GFilmDictionary parseNetworkResponse(Response response, int id) throws Exception {
        return FilmParser.parseFilmDictionary(response.body().string());
    }
}
