/*
 * Handles a tap on a cinema row's detail area by passing the row entity's id as a string, its host
 * name and the row position to the adapter's callback.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.dao.DetailEntity;

class CinemaDetailClickListener implements View.OnClickListener {

    final CinemaListAdapter outer;

    final DetailEntity entity;

    final int position;

    CinemaDetailClickListener(CinemaListAdapter adapter, DetailEntity entity, int position) {
        this.outer = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        outer.callback.onAction(String.valueOf(entity.getId()), entity.getHost_name(), position);
    }
}
