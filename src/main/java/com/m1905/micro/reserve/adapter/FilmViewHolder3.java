/*
 * Holds the poster, title and score views of one recommended-film grid cell. They are looked up
 * once per inflated item, so bindItem can set them without further findViewById calls.
 */
package com.m1905.micro.reserve.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m1905.micro.reserve.R;

public final class FilmViewHolder3 extends RecyclerView.ViewHolder {
    ImageView logoView;
    TextView nameView, scoreView;

    public FilmViewHolder3(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.ivRecoNameOne);
        scoreView = (TextView) itemView.findViewById(R.id.ivRecoScoreOne);
        logoView = (ImageView) itemView.findViewById(R.id.ivRecoLogoOne);
    }
}
