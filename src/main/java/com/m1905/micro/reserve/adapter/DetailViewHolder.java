/*
 * Caches the title, delete button and front layout of a DetailAdapter row. They are looked up once
 * at inflation and reused through the view tag.
 */
package com.m1905.micro.reserve.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DetailViewHolder {
    final DetailAdapter outerAdapter;

    DetailViewHolder(DetailAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    TextView titleView;
    Button deleteButton;
    RelativeLayout frontLayout;
}
