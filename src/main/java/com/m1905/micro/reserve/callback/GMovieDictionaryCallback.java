package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.business.MovieDataRequest;
import com.m1905.micro.reserve.dao.GMovieDictionary;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GMovieDictionary with MovieDataRequest.parseMovieDictionary (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GMovieDictionaryCallback extends Callback<GMovieDictionary> {
    @Override
    public GMovieDictionary parseNetworkResponse(Response response, int id) throws Exception {
        return MovieDataRequest.parseMovieDictionary(response.body().string());
    }
}
