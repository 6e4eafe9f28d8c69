/*
 * Sends a tap on a DetailAdapter row's title to the adapter's CinemaActionListener, with the row
 * position.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.dao.DetailEntity;

class DetailNameClickListener implements View.OnClickListener {
    final DetailAdapter outerAdapter;
    final DetailEntity item;
    final int position;

    DetailNameClickListener(DetailAdapter outerAdapter, DetailEntity item, int position) {
        this.outerAdapter = outerAdapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The id is passed as text and the host name as the second argument; a delete tap passes
        // null there instead.
        outerAdapter.callback.onAction(String.valueOf(item.getId()), item.getHost_name(), position);
    }
}
