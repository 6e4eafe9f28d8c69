package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.SearchFilmsParser;
import com.m1905.micro.reserve.dao.GSearchFilms;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GSearchFilms with SearchFilmsParser.parseSearchFilms (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GSearchFilmsCallback extends Callback<GSearchFilms> {
    @Override
    public GSearchFilms parseNetworkResponse(Response response, int id) throws Exception {
        return SearchFilmsParser.parseSearchFilms(response.body().string());
    }
}
