/*
 * Sends the checkVersion request with only the base parameters that NetUtils.setBaseParams puts
 * into the JSON params. VersionCheckCallback then reports the reply through this model's state.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.NetUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateModel extends BaseTaggedService {

    public void checkVersion(Context ctx) {
        StringBuffer url = new StringBuffer();
        url.append("http://cinema.example/index.php/Home/Interface/v2?").append("class=Common").append("&method=checkVersion").append("&params=");
        JSONObject obj = new JSONObject();
        try {
            NetUtils.setBaseParams(obj, ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        url.append(obj.toString());

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("params", BaseApplication.getInstance().getDefaultHeaders(ctx));
        String tag = getClass().getName();
        // Cancelling the class-name tag first keeps only the most recent check in flight.
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils.get().tag(tag).headers(headers).
                url(url.toString()).build().connTimeOut(5 * 1000).
                readTimeOut(5 * 1000).writeTimeOut(5 * 1000).
                execute(new VersionCheckCallback(this));
    }
}
