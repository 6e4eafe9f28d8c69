package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.UpdateParser;
import com.m1905.micro.reserve.dao.Update;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into Update with UpdateParser.parseUpdate (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class UpdateCallback extends Callback<Update> {
    @Override
    public Update parseNetworkResponse(Response response, int id) throws Exception {
        return UpdateParser.parseUpdate(response.body().string());
    }
}
