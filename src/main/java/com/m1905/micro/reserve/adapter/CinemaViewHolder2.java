/*
 * Caches one cinema row's views after inflation. The adapter keeps it as the row's tag so that a
 * recycled row skips findViewById.
 */
package com.m1905.micro.reserve.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CinemaViewHolder2 {

    final CinemaListAdapter outer;

    ImageView bgImage;

    LinearLayout detailLayout;

    TextView nameView;

    TextView addressView;

    ImageView collectIcon;

    LinearLayout collectLayout;

    CinemaViewHolder2(CinemaListAdapter adapter) {
        this.outer = adapter;
    }
}
