/*
 * Holds the name and number views of one sample row, found once when the holder is built.
 */
package com.m1905.micro.reserve.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.m1905.micro.reserve.R;

class SampleViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;

    TextView numView;

    public SampleViewHolder(View view) {
        super(view);
        nameView = (TextView) view.findViewById(R.id.video_name);
        numView = (TextView) view.findViewById(R.id.tvnum);
    }
}
