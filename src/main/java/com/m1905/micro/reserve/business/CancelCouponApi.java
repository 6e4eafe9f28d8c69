/*
 * Sends the coupon unbind request and parses its reply. unbindCoupon packs the host name and order
 * number into JSON appended to the query string, cancels any earlier request under this class's
 * name, and issues a GET whose result goes to CancelCouponCallback; parseCancelResult maps reply
 * text to ECancelCoupon.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.dao.ECancelCoupon;
import com.m1905.micro.reserve.util.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelCouponApi extends BaseTaggedService {

    public static ECancelCoupon parseCancelResult(String json) {
        String data = JsonUtil.process(json);
        ECancelCoupon bean = null;
        // A reply that fails to map returns null; unlike the bind and check parsers, no
        // error-result fallback is tried.
        try {
            Gson gson = new GsonBuilder().create();
            bean = gson.fromJson(data, ECancelCoupon.class);
        } catch (Exception e) {
        }
        return bean;
    }

    public void unbindCoupon(Context context, String hostName, String orderSn, String barcode) {
        StringBuffer url = new StringBuffer("http://e.cinema.example/index.php/Home/Interface/v2?");
        url.append("class=Coupon");
        url.append("&method=unBindCoupon");
        url.append("&params=");
        JSONObject param = new JSONObject();
        try {
            param.put("host_name", hostName);
            param.put("cinema_order_sn", orderSn);
            param.put("barcode", "");
            // If a put throws, nothing follows params= in the URL, yet the request is still sent.
            url.append(param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("params",
                BaseApplication.getInstance().getDefaultHeaders(context));

        String key = this.getClass().getName();
        // Every CancelCouponApi shares this tag, so a new call cancels any unbind still running.
        OkHttpUtils.getInstance().cancelTag(key);
        OkHttpUtils.get().tag(key).headers(headers).url(url.toString())
                .build().connTimeOut(10000L).readTimeOut(10000L)
                .writeTimeOut(10000L).execute(new CancelCouponCallback(this));
    }
}
