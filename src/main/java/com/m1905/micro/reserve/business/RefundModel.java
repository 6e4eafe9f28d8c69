/*
 * Sends a refund request for one order, with the stored login token and the order number as JSON
 * params on a GET URL. The reply goes to RefundCallback, which reports through this model.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundModel extends BaseTaggedService {
    public void refundOrder(Context ctx, String orderSn) {
        StringBuffer url = new StringBuffer();
        url.append("http://cinema.example/index.php/Home/Interface/v2?").append("class=Order").append("&method=refund").append("&params=");
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", BaseApplication.getInstance().getToken());
            obj.put("net_order_sn", orderSn);
            // Because the append sits inside the try, a JSONException leaves params empty rather
            // than partial.
            url.append(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("params", BaseApplication.getInstance().getDefaultHeaders(ctx));
        // The class-name tag makes each refund call cancel any earlier one still running.
        String tag = getClass().getName();
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().tag(tag).headers(headers).
                url(url.toString()).build().connTimeOut(5 * 1000).
                readTimeOut(5 * 1000).writeTimeOut(5 * 1000).
                execute(new RefundCallback(this));
    }
}
