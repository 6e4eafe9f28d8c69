/*
 * Sends a delete tap on a DetailAdapter row to the adapter's CinemaActionListener, with the row
 * position.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.dao.DetailEntity;

class DetailDeleteClickListener implements View.OnClickListener {
    final DetailAdapter outerAdapter;
    final DetailEntity item;
    final int position;

    DetailDeleteClickListener(DetailAdapter outerAdapter, DetailEntity item, int position) {
        this.outerAdapter = outerAdapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The null second argument sets this apart from a title tap, which passes the host name.
        outerAdapter.callback.onAction(String.valueOf(item.getId()), null, position);
    }
}
