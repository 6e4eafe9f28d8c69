/*
 * Requests the member's VIP cards. loadVipCards puts the token, as returned by AppUtils.getPwd,
 * together with base parameters and paging into JSON on the query string and POSTs it, with
 * VipCardsCallback reporting the outcome.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.NetUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VipCardsApi extends BaseTaggedService {

    public void loadVipCards(String token,Context context) {

        StringBuffer url = new StringBuffer("http://e.cinema.example/index.php/Home/Interface/v2?");
        url.append("class=Customer");
        url.append("&method=VIPCards");
        url.append("&params=");
        JSONObject param = new JSONObject();
        try {
            param.put("token", AppUtils.getPwd(token));
            NetUtils.setBaseParams(param,context);
            // p and ps are put after the base parameters, so they replace any same-named keys
            // those add; a failure before this point skips the paging keys, yet the request is
            // still sent.
            param.put("p",0);
            param.put("ps",999);
        } catch (Exception e) {
            e.printStackTrace();
        }
        url.append(param.toString());

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("params",
                BaseApplication.getInstance().getDefaultHeaders(context));
        // The tag joins this class's name with the context's class name, so each screen class has
        // its own pending request.
        String key = this.getClass().getName() + context.getClass().getName();
        OkHttpUtils.getInstance().cancelTag(key);
        OkHttpUtils.post().tag(key).headers(headers).url(url.toString())
                .build().connTimeOut(10000L).readTimeOut(10000L)
                .writeTimeOut(10000L).execute(new VipCardsCallback(this));
    }
}
