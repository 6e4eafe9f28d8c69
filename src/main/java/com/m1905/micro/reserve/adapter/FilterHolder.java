/*
 * Caches the single text view of a filter row for FilterAdapter.
 */
package com.m1905.micro.reserve.adapter;

import android.widget.TextView;

class FilterHolder {
    final FilterAdapter adapter;

    TextView filterView;

    FilterHolder(FilterAdapter adapter) {
        this.adapter = adapter;
    }
}
