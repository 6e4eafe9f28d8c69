/*
 * Opens a FilmDialog styled CustomDialog for the captured film, and wires its play button to
 * CinemaMovieClickListener. That listener reads this object's adapter and entity to start the
 * movie screen.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.ui.FilmDialog;

class ReserveDialogClickListener implements View.OnClickListener {

    final RecommendFilmAdapter outer;

    final GDataListEntity entity;

    ReserveDialogClickListener(RecommendFilmAdapter adapter, GDataListEntity entity) {
        this.outer = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when the adapter holds no entities.
        if (!outer.entities.isEmpty()) {
            FilmDialog filmDialog = new FilmDialog(outer.context, entity, R.style.CustomDialog);
            filmDialog.setPlayClickListener(new CinemaMovieClickListener(this));
            filmDialog.show();
        }
    }
}
