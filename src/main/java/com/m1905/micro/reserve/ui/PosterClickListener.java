/*
 * Opens ImageViewActivity on the detail dialog's poster, starting it from MenuAct. It builds the
 * imgurl extra from the current Play address plus the film's picture path, the same URL the dialog
 * loads.
 */
package com.m1905.micro.reserve.ui;

import android.content.Intent;
import android.view.View;

import com.m1905.micro.reserve.act.ImageViewActivity;

class PosterClickListener implements View.OnClickListener {
    final FilmDetailDialog filmDialog;

    PosterClickListener(FilmDetailDialog filmDetailDialog) {
        this.filmDialog = filmDetailDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(filmDialog.getContext(), ImageViewActivity.class);
        intent.putExtra("imgurl", filmDialog.activity.getPlay().getIp() + filmDialog.film.getPic());
        filmDialog.activity.startActivity(intent);
    }
}
