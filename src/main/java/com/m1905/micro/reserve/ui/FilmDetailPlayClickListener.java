/*
 * Starts playback of the dialog's film. It hands the film and its poster bitmap to MenuAct, asks
 * HallApi to play the film in the current room, and then closes the dialog.
 */
package com.m1905.micro.reserve.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

class FilmDetailPlayClickListener implements View.OnClickListener {
    final FilmDetailDialog filmDialog;

    FilmDetailPlayClickListener(FilmDetailDialog filmDetailDialog) {
        this.filmDialog = filmDetailDialog;
    }

    @Override
    public void onClick(View v) {
        filmDialog.activity.setVideoEntity(filmDialog.film);
        // Any failure in getting the bitmap, such as a poster that is not a GlideBitmapDrawable or
        // not yet set, clears the cover rather than stopping playback.
        try {
            GlideBitmapDrawable drawable = (GlideBitmapDrawable) filmDialog.iv1.getDrawable();
            Bitmap b = drawable.getBitmap();
            filmDialog.activity.setCoverBitmap(b);
        } catch (Exception e) {
            filmDialog.activity.setCoverBitmap((Bitmap) null);
        }

        //请求影片播放
        filmDialog.reserveBiz.playMovieById(filmDialog.play.getRoomid(), filmDialog.film.getId());
        filmDialog.dismiss();
    }
}
