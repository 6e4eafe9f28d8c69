/*
 * Caches a VIP card row's name and amount views, kept in the row's view tag for reuse.
 */
package com.m1905.micro.reserve.adapter;

import android.widget.TextView;

class VipCardViewHolder {
    final VipCardAdapter outerAdapter;

    VipCardViewHolder(VipCardAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    TextView nameView, amountView;
}
