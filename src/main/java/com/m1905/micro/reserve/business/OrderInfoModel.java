/*
 * Fetches one order's details, sending the token and the order number as JSON params, and lets
 * OrderInfoCallback report the reply through this model. parseOrder turns a reply body into a
 * GOrder and falls back to an error-shaped reading when the order shape does not fit.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.dao.GOrder;
import com.m1905.micro.reserve.parser.BaseResultParser;
import com.m1905.micro.reserve.util.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoModel extends BaseTaggedService {

    public void loadOrderInfo(Context ctx, String orderSn) {
        StringBuffer url = new StringBuffer();
        url.append("http://cinema.example/index.php/Home/Interface/v2?").append("class=Order").append("&method=orderInfo").append("&params=");
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", BaseApplication.getInstance().getToken());
            obj.put("net_order_sn", orderSn);
            url.append(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("params", BaseApplication.getInstance().getDefaultHeaders(ctx));
        String tag = getClass().getName();
        // Tagging by class name makes a new lookup cancel any still-running lookup from any
        // OrderInfoModel.
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().tag(tag).headers(headers).
                url(url.toString()).build().connTimeOut(10 * 1000).
                readTimeOut(10 * 1000).writeTimeOut(10 * 1000).
                execute(new OrderInfoCallback(this));
    }

    /**
     * Returns null if Gson yields no object, or if Gson throws and parseErrorResult also returns
     * null.
     */
    public static GOrder parseOrder(String json) {
        json = JsonUtil.process(json);
        GOrder order = null;
        try {
            order = new GsonBuilder().create().fromJson(json, GOrder.class);
        } catch (Exception e) {
            // Not an order: try to read it as an error result instead
            ErrorResult errorResult = BaseResultParser.parseErrorResult(json);
            // On this fallback the GOrder carries only res and the error's code and message; its
            // other fields stay as the constructor leaves them.
            if (errorResult != null) {
                order = new GOrder();
                order.setRes(errorResult.getRes());
                order.getResult().setCode(errorResult.getResult().getCode());
                order.getResult().setMessage(errorResult.getResult().getMessage());
            }
        }
        return order;
    }
}
