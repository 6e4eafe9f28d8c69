/*
 * Opens a banner's link on tap: it keeps the adapter, page position and pager container, and on
 * click fires a VIEW intent for that banner's URL, started from the container's context.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final int position;
    final ViewGroup container;

    BannerClickListener(BannerPagerAdapter adapter, int position, ViewGroup container) {
        this.adapter = adapter;
        this.position = position;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // An empty URL means the tap does nothing; the URL is read from the adapter's banner data
        // at click time.
        if (!"".equals(adapter.banner.getResult().getBanners().getBanner().get(position).getUrl())) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(adapter.banner.getResult().getBanners().getBanner().get(position).getUrl()));
            container.getContext().startActivity(intent);
        }
    }
}
