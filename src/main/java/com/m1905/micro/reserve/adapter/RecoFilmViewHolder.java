/*
 * Caches one recommended-film row's name, score and poster views. RecoFilmAdapter stores it as the
 * row's tag.
 */
package com.m1905.micro.reserve.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecoFilmViewHolder {

    final RecoFilmAdapter outer;

    TextView nameView;

    TextView scoreView;

    ImageView logoView;

    RecoFilmViewHolder(RecoFilmAdapter adapter) {
        this.outer = adapter;
    }
}
