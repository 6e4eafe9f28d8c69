/*
 * Posts a city-list request to the cinema interface and hands the reply to CityHandler, which
 * stores the outcome in this fetcher's state and what fields and notifies its observers. The JSON
 * params carry only the filters that are given, and the headers come from the application's
 * defaults.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求电影城市列表
 */
public class CityListFetcher extends BaseTaggedService {

    public void fetchCities(final Context context, final String lbs, final String province) {
        JSONObject param = new JSONObject();
        try {
            // Filters that StringUtils reports as empty are left out of the params entirely.
            if (!StringUtils.isEmpty(lbs)) {
                param.put("lbs", lbs);
            }
            if (!StringUtils.isEmpty(province)) {
                param.put("province", province);
            }
            param.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> headers = new HashMap<>();
        String defaultHeaders = BaseApplication.getInstance().getDefaultHeaders(context);
        headers.put("params", defaultHeaders);

        // The tag is the context's class name plus "1"; cancelling it first drops any pending
        // request with that tag, so repeated calls keep only the newest. Each timeout is 10000 ms.
        String tag = context.getClass().getName() + "1";
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils
                .post()
                .tag(tag)
                .headers(headers)
                .url("http://e.cinema.example/index.php/Home/Interface/v2?")
                .addParams("class", "CinemaCache")
                .addParams("method", "getCity")
                .addParams("params", param.toString())
                .build()
                .connTimeOut(10000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(new CityHandler(this));
    }
}
