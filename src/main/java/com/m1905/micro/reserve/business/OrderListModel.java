/*
 * Requests one page of orders and provides parseOrders, which turns a reply body into GOrders. The
 * JSON params carry the token, an optional pay status, and the page number and size. The reply
 * goes to an OrderCallback built with this model. parseOrders tries the full list shape first; if
 * that fails, it builds a GOrders holding only the error code and message.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.ErrorResult;
import com.m1905.micro.reserve.dao.GOrders;
import com.m1905.micro.reserve.parser.BaseResultParser;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderListModel extends BaseTaggedService {

    public void loadOrderList(Context ctx, String token, int payStatus,
                                 long page, long pageSize) {
        StringBuffer url = new StringBuffer();
        url.append("http://cinema.example/index.php/Home/Interface/v2?").append("class=Order")
                .append("&method=orderList").append("&params=");
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", AppUtils.getPwd(token));
            // -1 means no pay status filter
            if(payStatus != -1) {
                // With payStatus 2, page 1 and pageSize 20, params holds token, pay_status 2, p 1
                // and ps 20. With payStatus -1 the pay_status key is absent.
                obj.put("pay_status", payStatus);
            }
            obj.put("p", page);
            obj.put("ps", pageSize);
            url.append(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("params", BaseApplication.getInstance().getDefaultHeaders(ctx));
        // Tagging by class name means that loading another page cancels any page request still
        // running.
        String tag = getClass().getName();
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().tag(tag).headers(headers).
                url(url.toString()).build().connTimeOut(10 * 1000).
                readTimeOut(10 * 1000).writeTimeOut(10 * 1000).
                execute(new OrderCallback(this));
    }

    /**
     * Returns null when Gson produces no object, or when Gson throws and parseErrorResult also
     * returns null.
     */
    public static GOrders parseOrders(String json) {
        json = JsonUtil.process(json);
        GOrders orders = null;
        try {
            orders = new GsonBuilder().create().fromJson(json, GOrders.class);
        } catch (Exception e) {
            // Not an order list: try to read it as an error result instead
            ErrorResult errorResult = BaseResultParser.parseErrorResult(json);
            if (errorResult != null) {
                orders = new GOrders();
                orders.setRes(errorResult.getRes());
                orders.getResult().setCode(errorResult.getResult().getCode());
                orders.getResult().setMessage(errorResult.getResult().getMessage());
            }
        }
        return orders;
    }
}
