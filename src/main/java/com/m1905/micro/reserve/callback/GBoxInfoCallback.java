package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.FilmParser;
import com.m1905.micro.reserve.dao.GBoxInfo;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GBoxInfo with FilmParser.parseBoxInfo (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GBoxInfoCallback extends Callback<GBoxInfo> {
    @Override
    public GBoxInfo parseNetworkResponse(Response response, int id) throws Exception {
        return FilmParser.parseBoxInfo(response.body().string());
    }
}
