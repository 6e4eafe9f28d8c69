/*
 * Grid view that wraps its adapter in a HeaderGridAdapter when header views are present, and keeps
 * that adapter's column count matched to the grid's. Child clipping is switched off at
 * construction, and later setClipChildren calls are ignored.
 */
package com.m1905.micro.reserve.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class HeaderGridView extends GridView {
    private ArrayList<HeaderView> headerViews = new ArrayList<HeaderView>();
    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context,attrs);
        disableClipChildren();
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableClipChildren();
    }

    private void disableClipChildren(){
        super.setClipChildren(false);
    }

    /**
     * Left empty so clipping stays off; the constructors reach GridView's version directly through
     * super.
     */
    @Override
    public void setClipChildren(boolean clip) {
    }

    public int getHeaderViewCount() {
        return headerViews.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // After super.onMeasure the column count is resolved, auto-fit included, and is pushed to
        // the wrapping adapter.
        ListAdapter listAdapter = getAdapter();
        if (listAdapter != null && listAdapter instanceof HeaderGridAdapter) {
            ((HeaderGridAdapter)listAdapter).setNumColumns(getNumColumns());
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (headerViews.size() > 0) {
            HeaderGridAdapter headerGridAdapter = new HeaderGridAdapter(headerViews, adapter);

            // getNumColumns returns AUTO_FIT (-1) before the first layout, so only a known count
            // above one is passed here; onMeasure supplies it later.
            int numColumns = getNumColumns();
            if (numColumns > 1) {
                headerGridAdapter.setNumColumns(numColumns);
            }

            super.setAdapter(headerGridAdapter);
        } else {
            super.setAdapter(adapter);
        }
    }

}
