/*
 * Holds the name, score and poster views of one view_item_film row. They are found once in the
 * constructor so bindHolder can fill them on every bind.
 */
package com.m1905.micro.reserve.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m1905.micro.reserve.R;

class FilmViewHolder2 extends RecyclerView.ViewHolder {
    TextView nameView, scoreView;
    ImageView  logoView;

    public FilmViewHolder2(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.ivRecoNameOne);
        this.scoreView = (TextView) view.findViewById(R.id.ivRecoScoreOne);
        this.logoView = (ImageView) view.findViewById(R.id.ivRecoLogoOne);
    }
}
