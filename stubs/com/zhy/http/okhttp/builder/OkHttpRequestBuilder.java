// Stand-in for com.zhy:okhttputils' com.zhy.http.okhttp.builder.OkHttpRequestBuilder: the
// url/tag/headers/params shared by the GET and POST builders (members the app calls).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    public T params(Map<String, String> params) {
        this.params = params;
        return (T) this;
    }

    public T addParams(String key, String val) {
        if (params == null) params = new LinkedHashMap<>();
        params.put(key, val);
        return (T) this;
    }

    protected okhttp3.Request.Builder requestBuilder(String fullUrl) {
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(fullUrl).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) b.header(h.getKey(), h.getValue());
        }
        return b;
    }

    public abstract RequestCall build();
}
