/*
 * Opens a FilmDetailDialog for the tapped film. It passes the adapter's context, the film at the
 * stored position, the CustomDialog style, and the hall API and play object of the hosting
 * MenuAct.
 */
package com.m1905.micro.reserve.adapter;

import android.app.Dialog;
import android.view.View;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.MenuAct;
import com.m1905.micro.reserve.ui.FilmDetailDialog;

class FilmClickListener2 implements View.OnClickListener {
    final FilmAdapter outerAdapter;
    final int position;

    FilmClickListener2(FilmAdapter outerAdapter, int position) {
        this.outerAdapter = outerAdapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // The list is read at click time, so a tap after the list has been emptied opens nothing.
        if(!outerAdapter.items.isEmpty()) {
            Dialog dialog = new FilmDetailDialog(outerAdapter.context, outerAdapter.items.get(position), R.style.CustomDialog, ((MenuAct)outerAdapter.context).getHallApi(), ((MenuAct)outerAdapter.context).getPlay());
            dialog.show();
        }
    }
}
