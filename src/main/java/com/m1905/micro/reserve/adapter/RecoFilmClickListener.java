/*
 * When a poster is tapped, opens a FilmDialog for the film at the captured position. The dialog
 * goes into the adapter's shared dialog field, and RecoFilmDialogListener handles its play button.
 * Nothing happens when the film list is empty.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.ui.FilmDialog;

class RecoFilmClickListener implements View.OnClickListener {

    final RecoFilmAdapter outer;

    final int position;

    RecoFilmClickListener(RecoFilmAdapter adapter, int position) {
        this.outer = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!outer.films.isEmpty()) {
            outer.dialog = new FilmDialog(outer.activity, outer.films.get(position), R.style.ModifyDialog);
            outer.dialog.setPlayClickListener(new RecoFilmDialogListener(this));
            outer.dialog.show();
        }
    }
}
