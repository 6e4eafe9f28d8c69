/*
 * Shows an array of filter strings in an AdapterView, one text row per string. getView reuses
 * recycled rows through a FilterHolder kept in the row's tag, and getFilter, getItem and getCount
 * all read the same array.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.m1905.micro.reserve.R;

public class FilterAdapter extends BaseAdapter {

    private Context context;

    /**
     * The array is held as passed, so its length fixes the row count and index i maps straight to
     * row i.
     */
    private String[] filters;

    public FilterAdapter(Context context, String[] filters) {
        this.context = context;
        this.filters = filters;
    }

    public String getFilter(int i) {
        return filters[i];
    }

    @Override
    public int getCount() {
        return filters.length;
    }

    @Override
    public Object getItem(int i) {
        return getFilter(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are stable only while the array order stays the
        // same.
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        FilterHolder holder;
        // A null view means no recycled row exists: inflate one, find its text view once and cache
        // it in the tag so later reuse skips findViewById.
        if (v == null) {
            holder = new FilterHolder(this);
            v = LayoutInflater.from(context).inflate(R.layout.item_order_filter, null);
            holder.filterView = (TextView) v.findViewById(R.id.tvFilter);
            v.setTag(holder);
        } else {
            holder = (FilterHolder) v.getTag();
        }
        holder.filterView.setText(getFilter(i));
        return v;
    }
}
