/*
 * Sends an Alipay payment request for a net order as a GET whose params query value is a JSON
 * object. In that object the session token is passed through AppUtils.getPwd and the coupon code
 * is Base64-encoded. The default device headers from BaseApplication go in a params header. The
 * reply is handed to a PayCallback bound to this service.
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

public class AliPayRequest extends BaseTaggedService {



    /**
     * quan_code must not be null because getBytes is called on it. If a JSONException is thrown,
     * the URL ends with an empty params value and is still sent.
     */
    public void requestAliPay(Context context, String token, String net_order_sn, String quan_code) {

        StringBuffer sb = new StringBuffer();
        sb.append("http://api.example/index.php/Home/Interface/v2?");
        sb.append("class=Payment");
        sb.append("&method=aliPay");
        sb.append("&params=");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", AppUtils.getPwd(token));
            jsonObject.put("net_order_sn", net_order_sn);
            jsonObject.put("quan_code", Base64.encode(quan_code.getBytes()));
            sb.append(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("params", BaseApplication.getInstance().getDefaultHeaders(context));

        // The tag is this class's name, so any earlier payment request still pending from any
        // instance is cancelled and only the newest reaches the callback.
        String tag = getClass().getName();
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils
                .get()
                .tag(tag)
                .headers(headers)
                .url(sb.toString())
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new PayCallback(AliPayRequest.this));

    }

}
