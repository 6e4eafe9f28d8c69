// Stand-in for com.zhy:okhttputils' com.zhy.http.okhttp.request.RequestCall: per-request timeouts and
// execute(callback). The call runs on okhttp3's dispatcher; onBefore/onResponse/onError/onAfter
// are posted to the main thread. A cancelled call ends in onError, as in the real library.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private long connTimeOut, readTimeOut, writeTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        OkHttpClient client = utils.getOkHttpClient();
        if (connTimeOut > 0 || readTimeOut > 0 || writeTimeOut > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            client = b.build();
        }
        if (callback != null) {
            // This stub posts onBefore to the main looper, while the real library calls it
            // directly on the thread that called execute, before the request is enqueued.
            utils.getDelivery().post(() -> callback.onBefore(request, 0));
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        fail(callback, call, new IOException("Canceled!"));
                        return;
                    }
                    if (callback == null) return;
                    if (!callback.validateReponse(response, 0)) {
                        fail(callback, call, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    final Object o = callback.parseNetworkResponse(response, 0);
                    utils.getDelivery().post(() -> {
                        callback.onResponse(o);
                        callback.onAfter(0);
                    });
                } catch (Exception e) {
                    fail(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final Callback callback, final Call call, final Exception e) {
        if (callback == null) return;
        OkHttpUtils.getInstance().getDelivery().post(() -> {
            callback.onError(call, e);
            callback.onAfter(0);
        });
    }
}
