/*
 * Records the first measured size of a recommended film item into the adapter's imageSize, then
 * stops listening.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

class RecommendPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final RecommendFilmAdapter adapter;

    final View view;

    RecommendPreDrawListener(RecommendFilmAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }


    @Override
    public boolean onPreDraw() {
        // Only fills imageSize while it is still null, so the first item to draw sets the size for
        // all.
        if (adapter.imageSize == null)
            adapter.imageSize = new int[]{view.getWidth(), view.getHeight()};
        // Removing itself right away keeps it to one run per view; returning true lets the draw
        // pass go ahead.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
