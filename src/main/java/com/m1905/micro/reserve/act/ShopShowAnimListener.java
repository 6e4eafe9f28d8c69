/*
 * Applies the expanded-cart state whenever the show animation reports an update.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

import com.github.florent37.viewanimator.AnimationListener;

class ShopShowAnimListener implements AnimationListener.Update<View> {

    final ShopActivity activity;

    ShopShowAnimListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(View target, float value) {
        activity.cartPanel.setVisibility(View.VISIBLE);
        // Every update shows the panel and overlay and restores the cart click handler, whatever
        // the animated value.
        activity.contentContainer.setVisibility(View.VISIBLE);
        activity.cartLayout.setOnClickListener(activity);
        activity.cartPanel.setClickable(true);
        // cartAdapter may still be null before the cart is first built, so it is refreshed only
        // when it exists.
        if (null != activity.cartAdapter) {
            activity.cartAdapter.notifyDataSetChanged();
        }
    }
}
