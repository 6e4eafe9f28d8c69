/*
 * Sends an order cancellation: cancelOrder packs the application's current token and the given
 * order number into JSON on the query string and issues a GET whose outcome CancelOrderCallback
 * reports.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderApi extends BaseTaggedService {


    public void cancelOrder(Context context, String netOrderSn) {
        StringBuffer url = new StringBuffer("http://e.cinema.example/index.php/Home/Interface/v2?");
        url.append("class=Order");
        url.append("&method=cancelOrder");
        url.append("&params=");
        JSONObject param = new JSONObject();
        try {
            // The token comes from the application object at call time, not from the caller.
            param.put("token", BaseApplication.getInstance().getToken());
            param.put("net_order_sn", netOrderSn);
            url.append(param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("params",
                BaseApplication.getInstance().getDefaultHeaders(context));

        String key = this.getClass().getName();

        // The tag is the class name, shared by all instances, so each call drops any cancellation
        // still in flight.
        OkHttpUtils.getInstance().cancelTag(key);
        OkHttpUtils.get().tag(key).headers(headers).url(url.toString()).build().connTimeOut(10000L)
                .readTimeOut(10000L).writeTimeOut(10000L).execute(new CancelOrderCallback(this));
    }
}
