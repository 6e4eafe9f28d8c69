/*
 * Opens ImageViewActivity for the FilmDialog's poster, passing the film's picture path unchanged
 * as the imgurl extra and starting the activity from the dialog's stored context.
 */
package com.m1905.micro.reserve.ui;

import android.content.Intent;
import android.view.View;

import com.m1905.micro.reserve.act.ImageViewActivity;

class FilmPosterClickListener implements View.OnClickListener {
    final FilmDialog filmDialog;

    FilmPosterClickListener(FilmDialog filmDialog) {
        this.filmDialog = filmDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(filmDialog.context, ImageViewActivity.class);
        intent.putExtra("imgurl", filmDialog.film.getPic());
        filmDialog.context.startActivity(intent);
    }
}
