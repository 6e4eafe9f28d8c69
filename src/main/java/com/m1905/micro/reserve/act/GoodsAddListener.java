/*
 * Adds a product to the cart and starts a fly-to-cart animation from the tapped add button.
 */
package com.m1905.micro.reserve.act;

import android.view.View;
import android.widget.ImageView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.OnItemAddListener;
import com.m1905.micro.reserve.dao.GGoodsList;

class GoodsAddListener implements OnItemAddListener {

    final ShopActivity activity;

    GoodsAddListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdd(GGoodsList.DataEntity.ListEntity product, View addButton) {
        // Chosen items are stored under the product id, so each id holds one entry.
        activity.cartAdapter.getChosen().put(product.getId(), product);
        //获取位置坐标
        int[] loc = new int[2];
        // Fills loc with the button's window x and y, which become the animation's starting point.
        addButton.getLocationInWindow(loc);
        // A new marker image is made on every tap and replaces the previous reference held by the
        // activity.
        activity.placeholderImage = new ImageView(activity);
        activity.placeholderImage.setImageResource(R.drawable.sign);
        activity.animHelper.setAnim(activity.placeholderImage, loc);
    }
}
