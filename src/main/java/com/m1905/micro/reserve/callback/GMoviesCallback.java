package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.business.MovieDataRequest;
import com.m1905.micro.reserve.dao.GMovies;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into GMovies with MovieDataRequest.parseMovies (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class GMoviesCallback extends Callback<GMovies> {
    @Override
    public GMovies parseNetworkResponse(Response response, int id) throws Exception {
        return MovieDataRequest.parseMovies(response.body().string());
    }
}
