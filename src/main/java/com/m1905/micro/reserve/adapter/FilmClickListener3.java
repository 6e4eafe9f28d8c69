/*
 * Opens a FilmDetailDialog for the film captured when its poster was bound. The hall API and play
 * object come from the adapter's context, which the casts require to be a MenuAct.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.MenuAct;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.ui.FilmDetailDialog;

class FilmClickListener3 implements View.OnClickListener {
    final RecommendFilmAdapter2 adapter;
    final GDataListEntity film;

    FilmClickListener3(RecommendFilmAdapter2 adapter, GDataListEntity film) {
        this.adapter = adapter;
        this.film = film;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens while the adapter's film list is empty, even though this listener still
        // holds its film.
        if (!adapter.films.isEmpty()) {
            FilmDetailDialog dialog = new FilmDetailDialog(adapter.context, film,
                    R.style.CustomDialog, ((MenuAct) adapter.context).getHallApi(),
                    ((MenuAct) adapter.context).getPlay());
            dialog.show();
        }
    }
}
