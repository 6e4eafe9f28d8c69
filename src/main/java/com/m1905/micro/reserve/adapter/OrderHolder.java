/*
 * Caches the six text views of one order row for OrderAdapter.
 */
package com.m1905.micro.reserve.adapter;

import android.widget.TextView;

class OrderHolder {
    final OrderAdapter adapter;

    TextView statusView;

    TextView cinemaView;

    TextView roomView;

    TextView priceView;

    TextView timeView;

    TextView movieNameView;

    OrderHolder(OrderAdapter adapter) {
        this.adapter = adapter;
    }
}
