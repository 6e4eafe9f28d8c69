package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.UserParser;
import com.m1905.micro.reserve.dao.User;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into User with UserParser.parseUser (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class UserCallback extends Callback<User> {
    @Override
    public User parseNetworkResponse(Response response, int id) throws Exception {
        return UserParser.parseUser(response.body().string());
    }
}
