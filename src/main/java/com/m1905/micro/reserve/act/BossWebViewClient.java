/*
 * Keeps navigation inside the same WebView: each URL the page tries to open is loaded into that
 * view, and true is returned.
 */
package com.m1905.micro.reserve.act;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BossWebViewClient extends WebViewClient {
    private final BossAct activity;

    BossWebViewClient(BossAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
