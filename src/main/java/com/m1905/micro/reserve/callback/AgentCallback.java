package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.UserParser;
import com.m1905.micro.reserve.dao.Agent;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into Agent with UserParser.parseAgent (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class AgentCallback extends Callback<Agent> {
    @Override
    public Agent parseNetworkResponse(Response response, int id) throws Exception {
        return UserParser.parseAgent(response.body().string());
    }
}
