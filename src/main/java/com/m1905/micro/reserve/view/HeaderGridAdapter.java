/*
 * Presents header views and an inner adapter to a grid as one flat list: positions below
 * headerViews.size() × numColumns belong to headers, and later ones are shifted down by that count
 * and handed to the inner adapter. A header's view fills the first cell of its row and invisible
 * blanks fill the rest. setNumColumns must match the grid's real column count, or headers and data
 * cells misalign. Observers are registered on both adapters, so a change in the inner data reaches
 * the grid too.
 */
package com.m1905.micro.reserve.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * Wraps a grid adapter so each header gets a row of its own: it takes the row's first cell (the
 * grid draws it past the cell, as clipping is off) and the other cells of that row stay blank.
 */
public class HeaderGridAdapter extends BaseAdapter {
    private final ArrayList<HeaderView> headerViews;
    private final ListAdapter adapter;
    /**
     * Stays 1 until setNumColumns is called, so each header then takes a single cell.
     */
    private int numColumns = 1;

    public HeaderGridAdapter(ArrayList<HeaderView> headerViews, ListAdapter adapter) {
        this.headerViews = headerViews;
        this.adapter = adapter;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
    }

    public void setNumColumns(int numColumns) {
        // Zero or negative counts are ignored, since getView divides by numColumns; an unchanged
        // count triggers no refresh.
        if (numColumns > 0 && this.numColumns != numColumns) {
            this.numColumns = numColumns;
            notifyDataSetChanged();
        }
    }

    private int headerCells() {
        // For example 2 headers in a 3-column grid take cells 0 to 5, and inner item 0 sits at
        // position 6.
        return headerViews.size() * numColumns;
    }

    @Override
    public int getCount() {
        return headerCells() + (adapter == null ? 0 : adapter.getCount());
    }

    @Override
    public Object getItem(int position) {
        if (position < headerCells()) {
            return null;
        }
        return adapter.getItem(position - headerCells());
    }

    @Override
    public long getItemId(int position) {
        if (position < headerCells()) {
            return -1;
        }
        return adapter.getItemId(position - headerCells());
    }

    @Override
    public int getViewTypeCount() {
        // One type is added beyond the inner adapter's; header cells report IGNORE_ITEM_VIEW_TYPE,
        // so their views are never recycled into data cells.
        return (adapter == null ? 1 : adapter.getViewTypeCount()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCells()) {
            return IGNORE_ITEM_VIEW_TYPE;
        }
        return adapter.getItemViewType(position - headerCells());
    }

    @Override
    public boolean isEnabled(int position) {
        // Header cells can never be clicked or selected.
        return position >= headerCells() && adapter.isEnabled(position - headerCells());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < headerCells()) {
            // With 3 columns, positions 0 and 3 return headers 0 and 1, while 1, 2, 4 and 5 get
            // new invisible views that still hold their space in the row.
            if (position % numColumns == 0) {
                return headerViews.get(position / numColumns).view;
            }
            View blank = new View(parent.getContext());
            blank.setVisibility(View.INVISIBLE);
            return blank;
        }
        return adapter.getView(position - headerCells(), convertView, parent);
    }
}
