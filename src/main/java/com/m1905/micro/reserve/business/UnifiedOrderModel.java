/*
 * Calls the Payment class's unifiedorder method for one order number. It sends the token, the
 * order number and the quan value as JSON params, and UnifiedOrderCallback reports the reply on
 * this model.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.Base64;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnifiedOrderModel extends BaseTaggedService {
    public void unifiedOrder(Context ctx, String token, String orderSn, String quan) {
        StringBuffer url = new StringBuffer();
        url.append("http://cinema.example/index.php/Home/Interface/v2?").append("class=Payment").append("&method=unifiedorder").append("&params=");
        JSONObject obj = new JSONObject();
        try {
            // Unlike the refund and net pay requests, the token here is passed in by the caller
            // and goes through AppUtils.getPwd.
            obj.put("token", AppUtils.getPwd(token));
            obj.put("net_order_sn", orderSn);
            // quan must not be null: getBytes would throw NullPointerException, which escapes the
            // JSONException handler.
            obj.put("quan_code", Base64.encode(quan.getBytes()));
            url.append(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("params", BaseApplication.getInstance().getDefaultHeaders(ctx));
        String tag = getClass().getName();
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().tag(tag).headers(headers).
                url(url.toString()).build().connTimeOut(5 * 1000).
                readTimeOut(5 * 1000).writeTimeOut(5 * 1000).
                execute(new UnifiedOrderCallback(this));
    }
}
