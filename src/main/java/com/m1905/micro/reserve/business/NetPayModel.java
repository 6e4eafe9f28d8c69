/*
 * Sends a payment request for one order. The order number, card code, coupon code, card password
 * and login token go into the JSON params of a GET URL, and the reply is handed to NetPayCallback.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.Base64;
import com.m1905.micro.reserve.util.DES2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetPayModel extends BaseTaggedService {
    public void netPay(Context ctx, String orderSn, String code, String couponCode, String pass) {
        StringBuffer url = new StringBuffer();
        url.append("http://cinema.example/index.php/Home/Interface/v2?").append("class=Order").append("&method=netPay").append("&params=");
        JSONObject obj = new JSONObject();
        try {
            obj.put("net_order_sn", orderSn);
            obj.put("card_code", code);
            // couponCode must not be null: getBytes would throw NullPointerException, which the
            // JSONException handler below does not catch.
            obj.put("coupon_code", Base64.encode(couponCode.getBytes()));
            // The password goes to DES2.encrypt with the stored mobile as second argument, and
            // that output goes to AppUtils.getPwd.
            obj.put("card_password", AppUtils.getPwd(DES2.encrypt(pass, BaseApplication.getInstance().getMobile())));
            obj.put("token", BaseApplication.getInstance().getToken());
            // Because this append is inside the try, a JSONException leaves the URL ending in
            // &params= with nothing after it.
            url.append(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("params", BaseApplication.getInstance().getDefaultHeaders(ctx));
        String tag = getClass().getName();
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().tag(tag).headers(headers).
                url(url.toString()).build().connTimeOut(5 * 1000).
                readTimeOut(5 * 1000).writeTimeOut(5 * 1000).
                execute(new NetPayCallback(this));
    }
}
