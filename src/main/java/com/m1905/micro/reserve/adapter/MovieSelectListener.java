/*
 * Handles the play action of a movie's FilmDialog, either opening the next screen with the movie
 * or returning it to the calling activity.
 */
package com.m1905.micro.reserve.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.m1905.micro.reserve.act.CinemaMovie2Act;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.ui.FilmDialog;

class MovieSelectListener implements View.OnClickListener {
    final MovieGridAdapter adapter;
    final GDataListEntity movie;
    final FilmDialog dialog;

    MovieSelectListener(MovieGridAdapter adapter, GDataListEntity movie, FilmDialog dialog) {
        this.adapter = adapter;
        this.movie = movie;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats both null and "" as empty, so no source means a new
        // CinemaMovie2Act is started with the movie as the "movie" extra.
        if (TextUtils.isEmpty(adapter.source)) {
            Intent intent = new Intent(adapter.activity, CinemaMovie2Act.class);
            intent.putExtra("movie", movie);
            adapter.activity.startActivity(intent);
            dialog.dismiss();
        } else {
            // With a source set, the movie goes back as a RESULT_OK extra; the dialog is dismissed
            // before finish so it does not outlive its activity.
            Intent intent = new Intent();
            intent.putExtra("movie", movie);
            adapter.activity.setResult(Activity.RESULT_OK, intent);
            dialog.dismiss();
            adapter.activity.finish();
        }
    }
}
