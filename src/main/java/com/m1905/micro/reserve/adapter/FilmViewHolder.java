/*
 * Holds one film item's name, score and poster views, found once when the holder is created so
 * that FilmRecyclerAdapter.bindHolder only sets their contents.
 */
package com.m1905.micro.reserve.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m1905.micro.reserve.R;

class FilmViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;

    TextView scoreView;

    ImageView logoView;

    public FilmViewHolder(View itemView) {
        super(itemView);
        this.nameView = (TextView) itemView.findViewById(R.id.ivRecoNameOne);
        this.scoreView = (TextView) itemView.findViewById(R.id.ivRecoScoreOne);
        this.logoView = (ImageView) itemView.findViewById(R.id.ivRecoLogoOne);
    }
}
