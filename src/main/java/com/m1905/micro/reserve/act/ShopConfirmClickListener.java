/*
 * Confirms a shop order: it closes the dialog, collapses the cart panel if it is open, and then
 * asks the goods-list logic to create an order from the activity's parameters.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;
import android.view.View;

class ShopConfirmClickListener implements DialogInterface.OnClickListener {

    final ShopActivity activity;

    ShopConfirmClickListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The cart panel is only toggled when it is visible, because toggleCart would otherwise
        // open it.
        if (activity.cartPanel.getVisibility() == View.VISIBLE) {
            activity.toggleCart();
        }
        activity.goodsListBiz.createGoodsOrder(activity.buildOrderParams());
    }
}
