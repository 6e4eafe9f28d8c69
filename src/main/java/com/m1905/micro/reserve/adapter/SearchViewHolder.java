/*
 * Holds the title TextView of a search row, stored as the row's tag.
 */
package com.m1905.micro.reserve.adapter;

import android.widget.TextView;

class SearchViewHolder {

    public TextView titleView;
}
