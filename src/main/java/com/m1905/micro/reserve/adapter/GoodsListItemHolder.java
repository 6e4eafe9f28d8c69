/*
 * Caches a goods row's title, price, image, minus and add buttons and count text. The click
 * listeners receive it so they can update the count and button images directly.
 */
package com.m1905.micro.reserve.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsListItemHolder {
    final GoodsListAdapter outerAdapter;

    GoodsListItemHolder(GoodsListAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    public TextView titleView;
    public TextView priceView;
    public ImageView imageView;
    ImageView minusButton;
    ImageView addButton;
    TextView countView;
}
