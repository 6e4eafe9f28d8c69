/*
 * Holds a goods row's name, price, count and add/remove button views, with the GoodsAdapter that
 * created it.
 */
package com.m1905.micro.reserve.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsItemHolder {
    final GoodsAdapter owner;
    public TextView nameView, priceView;
    ImageView addButton, removeButton;
    TextView countView;

    GoodsItemHolder(GoodsAdapter owner) {
        this.owner = owner;
    }
}
