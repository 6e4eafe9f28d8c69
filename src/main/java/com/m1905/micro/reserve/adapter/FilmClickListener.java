/*
 * When a poster is tapped, opens a FilmDialog for the film at the captured position. The dialog is
 * stored in the adapter's shared dialog field, and its play button is wired to FilmDialogListener,
 * which later dismisses it.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.ui.FilmDialog;

class FilmClickListener implements View.OnClickListener {

    final FilmRecyclerAdapter outer;

    final int position;

    FilmClickListener(FilmRecyclerAdapter adapter, int position) {
        this.outer = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Guards get(position) when the adapter's film list is empty.
        if (!outer.films.isEmpty()) {

            outer.dialog = new FilmDialog(outer.activity, outer.films.get(position), R.style.ModifyDialog);

            outer.dialog.setPlayClickListener(new com.m1905.micro.reserve.adapter.FilmDialogListener(this));

            outer.dialog.show();
        }
    }
}
