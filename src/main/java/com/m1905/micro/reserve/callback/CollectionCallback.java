package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.CollectionParser;
import com.m1905.micro.reserve.dao.Collection;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into Collection with CollectionParser.parseCollection (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class CollectionCallback extends Callback<Collection> {
    @Override
    public Collection parseNetworkResponse(Response response, int id) throws Exception {
        return CollectionParser.parseCollection(response.body().string());
    }
}
