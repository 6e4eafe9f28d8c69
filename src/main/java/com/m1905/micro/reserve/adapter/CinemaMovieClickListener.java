/*
 * Starts CinemaMovie2Act with the film entity held by the parent ReserveDialogClickListener as the
 * "movie" extra. It uses the context of that listener's adapter.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Intent;
import android.view.View;

import com.m1905.micro.reserve.act.CinemaMovie2Act;

class CinemaMovieClickListener implements View.OnClickListener {

    final ReserveDialogClickListener parent;

    CinemaMovieClickListener(ReserveDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.outer.context, CinemaMovie2Act.class);

        intent.putExtra("movie", parent.entity);
        parent.outer.context.startActivity(intent);
    }
}
