/*
 * Applies the collapsed-cart state whenever the hide animation reports an update.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

import com.github.florent37.viewanimator.AnimationListener;

class ShopHideAnimListener implements AnimationListener.Update<View> {

    final ShopActivity activity;

    ShopHideAnimListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(View target, float value) {
        // These steps do not depend on the animated value, so each update gives the same end
        // state: the panel and overlay hidden, click handlers restored, and the product list
        // refreshed.
        activity.cartPanel.setVisibility(View.GONE);
        activity.contentContainer.setVisibility(View.GONE);
        activity.cartLayout.setOnClickListener(activity);
        activity.cartPanel.setClickable(true);
        activity.productAdapter.notifyDataSetChanged();
    }
}
