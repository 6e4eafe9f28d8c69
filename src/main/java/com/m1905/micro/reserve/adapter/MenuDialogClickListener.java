/*
 * Opens a FilmDetailDialog for the captured film. It passes the hall API and play object obtained
 * from the hosting activity, and does nothing when the adapter's entity list is empty.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.MenuAct;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.ui.FilmDetailDialog;

class MenuDialogClickListener implements View.OnClickListener {

    final RecommendFilmAdapter outer;

    final GDataListEntity entity;

    MenuDialogClickListener(RecommendFilmAdapter adapter, GDataListEntity entity) {
        this.outer = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        if (!outer.entities.isEmpty()) {
            // outer.context must be a MenuAct. With any other context, these casts throw
            // ClassCastException.
            FilmDetailDialog filmDetailDialog = new FilmDetailDialog(outer.context, entity, R.style.CustomDialog,
                    ((MenuAct) outer.context).getHallApi(),
                    ((MenuAct) outer.context).getPlay());
            filmDetailDialog.show();
        }
    }
}
