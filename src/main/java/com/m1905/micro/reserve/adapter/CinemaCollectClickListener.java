/*
 * Handles a tap on a cinema row's collect area by passing the row entity's id as a string, a null
 * second argument and the row position to the adapter's callback.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.dao.DetailEntity;

class CinemaCollectClickListener implements View.OnClickListener {

    final CinemaListAdapter outer;

    final DetailEntity entity;

    final int position;

    CinemaCollectClickListener(CinemaListAdapter adapter, DetailEntity entity, int position) {
        this.outer = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The callback is read at click time, so it is whatever the adapter holds then.
        outer.callback.onAction(String.valueOf(entity.getId()), null, position);
    }
}
