// Stand-in for com.zhy:okhttputils (com.zhy.http.okhttp.OkHttpUtils), which no registry here serves.
// Written from the app's calls only: get()/post() builders, cancelTag, debug, setConnectTimeout,
// setCertificates. The real HTTP is done by the served okhttp3; callbacks are delivered on the
// main thread through a Handler on Looper.getMainLooper().
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private OkHttpClient client = new OkHttpClient();
    private Handler delivery;

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) instance = new OkHttpUtils();
            }
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Results are posted through this Handler on the main looper. */
    public synchronized Handler getDelivery() {
        if (delivery == null) delivery = new Handler(Looper.getMainLooper());
        return delivery;
    }

    /** The real library logs requests under this tag; the stand-in keeps the call chain only. */
    public OkHttpUtils debug(String tag) {
        return this;
    }

    public OkHttpUtils setConnectTimeout(long timeout, TimeUnit units) {
        client = client.newBuilder().connectTimeout(timeout, units).build();
        return this;
    }

    /** Called with no certificates: the platform's default trust store stays in use. */
    public void setCertificates() {
    }

    /** Cancels every queued or running request whose tag equals the given one. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
