/*
 * On the first pre-draw, records an item view's laid-out width and height into the adapter's
 * imageSize, but only if no size is stored yet. It then unregisters itself so it runs only once.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

class PreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {
    final RecommendFilmAdapter2 adapter;
    final View itemView;

    PreDrawSizeListener(RecommendFilmAdapter2 adapter, View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public boolean onPreDraw() {
        if (adapter.imageSize == null) {
            adapter.imageSize = new int[]{itemView.getWidth(), itemView.getHeight()};
        }
        itemView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
