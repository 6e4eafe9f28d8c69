/*
 * A RecyclerView holder that finds the name, score and poster views by the same ids FilmViewHolder
 * uses, doing the lookup once in its constructor.
 */
package com.m1905.micro.reserve.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m1905.micro.reserve.R;

public final class RecoViewHolder extends RecyclerView.ViewHolder {

    TextView nameView;

    TextView scoreView;

    ImageView logoView;

    public RecoViewHolder(View itemView) {
        super(itemView);
        this.nameView = (TextView) itemView.findViewById(R.id.ivRecoNameOne);
        this.scoreView = (TextView) itemView.findViewById(R.id.ivRecoScoreOne);
        this.logoView = (ImageView) itemView.findViewById(R.id.ivRecoLogoOne);
    }
}
