package com.m1905.micro.reserve.callback;

import com.m1905.micro.reserve.parser.CardsParser;
import com.m1905.micro.reserve.dao.Cards;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * Turns the reply body into Cards with CardsParser.parseCards (null when it fits neither that nor the
 * error body) and hands it to onResponse.
 */
public abstract class CardsCallback extends Callback<Cards> {
    @Override
    public Cards parseNetworkResponse(Response response, int id) throws Exception {
        return CardsParser.parseCards(response.body().string());
    }
}
