/*
 * Caches the three cells of one movie grid row: poster, name and score views plus the container of
 * each, which MovieGridAdapter shows, hides and makes clickable.
 */
package com.m1905.micro.reserve.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MovieGridHolder {
    final MovieGridAdapter adapter;

    ImageView posterView1;

    TextView nameView1;

    TextView scoreView1;

    ImageView posterView2;

    TextView nameView2;

    TextView scoreView2;

    ImageView posterView3;

    TextView nameView3;

    TextView scoreView3;

    /**
     * Each container is the visibility and click target of its cell.
     */
    LinearLayout layout1, layout2, layout3;

    MovieGridHolder(MovieGridAdapter adapter) {
        this.adapter = adapter;
    }
}
