// Stand-in for com.zhy:okhttputils' com.zhy.http.okhttp.builder.GetBuilder: params go into the query.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.net.URLEncoder;
import java.util.Map;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        StringBuilder sb = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            sb.append(url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?");
            boolean first = true;
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (!first) sb.append('&');
                first = false;
                try {
                    // Keys go unencoded and spaces become '+'; the real builder's Uri.Builder
                    // encodes both, spaces as %20.
                    sb.append(p.getKey()).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return new RequestCall(requestBuilder(sb.toString()).get().build());
    }
}
