/*
 * Builds a GET request for the cinema income figures, with a JSON params object appended to the
 * query string. It sends the request through OkHttpUtils with a ChinemaIncomeCallback, which sets
 * this model's state and notifies its observers.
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

public class ChinemaIncomeModel extends BaseTaggedService {
    /**
     * 获取影厅收益
     */
    public void loadChinemaIncome(String agentToken, Context context) {
        StringBuffer url = new StringBuffer()
                .append("http://cinema.example/index.php/Home/Interface/v2?")
                .append("class=Analyse")
                .append("&method=getChinemaIncome")
                .append("&params=");
        JSONObject jsonObject = new JSONObject();
        // Any exception while filling the object is only logged, so the request still goes out
        // with whatever fields were put before the failure.
        try {
            jsonObject.put("agent_token", AppUtils.getPwd(agentToken));
            NetUtils.setBaseParams(jsonObject, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        url.append(jsonObject.toString());
        Map<String, String> headers = new HashMap<>();
        headers.put("params", BaseApplication.getInstance().getDefaultHeaders(context));
        String tag = getClass().getName();
        // Cancelling by the class name first aborts any still-running load started under the same
        // tag, from this or any other ChinemaIncomeModel.
        OkHttpUtils.getInstance().cancelTag(tag);
        // All three timeouts are 5 * 1000 milliseconds, that is five seconds.
        OkHttpUtils.get().tag(tag).headers(headers)
                .url(url.toString()).build().connTimeOut(5 * 1000)
                .readTimeOut(5 * 1000).writeTimeOut(5 * 1000)
                .execute(new ChinemaIncomeCallback(this));
    }
}
