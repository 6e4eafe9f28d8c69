/*
 * Forwards a click on one grid cell to MovieGridAdapter.showModifyDialog for the movie that cell
 * was bound to.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.view.View;

import com.m1905.micro.reserve.dao.GDataListEntity;

class MovieClickListener implements View.OnClickListener {
    final MovieGridAdapter adapter;

    /**
     * Set per bind, so each cell's listener carries the movie currently shown in it.
     */
    private GDataListEntity movie;

    public MovieClickListener(MovieGridAdapter adapter, GDataListEntity movie, Context context) {
        this.adapter = adapter;
        this.movie = movie;
    }

    @Override
    public void onClick(View v) {
        adapter.showModifyDialog(movie);
    }
}
