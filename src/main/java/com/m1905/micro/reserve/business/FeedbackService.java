/*
 * Posts user feedback to the interface endpoint and reports the outcome to this service's
 * observers through FeedbackCallback. submitFeedback builds a JSON params object and sends it as a
 * form field next to the class and method fields. The call is tagged with the class name, so a new
 * submission cancels a pending one and cancelAll can cancel it too.
 */
package com.m1905.micro.reserve.business;

import android.content.Context;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.common.AppVersion;
import com.m1905.micro.reserve.util.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackService extends BaseTaggedService {

    public void submitFeedback(String token, String feedback, String mobile, Context context) {
        JSONObject postParams = new JSONObject();
        // If a put or the encoding throws, the fields after it are missing, but the request is
        // still sent.
        try {
            postParams.put("token", AppUtils.getPwd(token));

            // The feedback text is URL-encoded as UTF-8 before it is put. The mobile is stored
            // unencoded.
            feedback = URLEncoder.encode(feedback, "UTF-8");
            postParams.put("feedback", feedback);
            postParams.put("ver", AppVersion.AppInfo.getVersionName());
            postParams.put("mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> otherHeaders = new HashMap<>();
        otherHeaders.put("params", BaseApplication.getInstance().getDefaultHeaders(context));

        String tag = this.getClass().getName();
        OkHttpUtils.getInstance().cancelTag(tag);
        OkHttpUtils
                .post()
                .tag(tag)
                .headers(otherHeaders)
                .url("http://api.example/index.php/Home/Interface/v2?")
                .addParams("class", "Feedback")
                .addParams("method", "add")
                .addParams("params", postParams.toString())
                .build()
                .connTimeOut(5000L)
                .readTimeOut(5000L)
                .writeTimeOut(5000L)
                .execute(new FeedbackCallback(this));
    }
}
