/*
 * Handles the play button inside a banner's FilmDialog: it opens CinemaMovie2Act with the selected
 * banner entry as the "movie" extra, then closes that dialog.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Intent;
import android.view.View;

import com.m1905.micro.reserve.act.CinemaMovie2Act;
import com.m1905.micro.reserve.ui.FilmDialog;

import java.io.Serializable;

class BannerMovieClickListener implements View.OnClickListener {
    final BannerClickListener2 parent;
    final FilmDialog dialog;

    BannerMovieClickListener(BannerClickListener2 parent, FilmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.owner.context, CinemaMovie2Act.class);
        // The entry is re-read through the parent's owner and position. The cast throws
        // ClassCastException unless the entry type implements Serializable.
        intent.putExtra("movie", (Serializable) parent.owner.banner.getResult().getBanners().getBanner().get(parent.position));
        parent.owner.context.startActivity(intent);
        dialog.dismiss();
    }
}
