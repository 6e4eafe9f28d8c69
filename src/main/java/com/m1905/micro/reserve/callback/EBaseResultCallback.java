package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.BaseResultParser;
import com.m1905.micro.reserve.dao.EBaseResult;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into EBaseResult with BaseResultParser.parseBaseResult (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class EBaseResultCallback extends Callback<EBaseResult> {
    @Override
    public EBaseResult parseNetworkResponse(Response response, int id) throws Exception {
        return BaseResultParser.parseBaseResult(response.body().string());
    }
}
