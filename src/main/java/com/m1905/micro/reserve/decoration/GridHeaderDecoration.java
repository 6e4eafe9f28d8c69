package com.m1905.micro.reserve.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m1905.micro.reserve.adapter.base.SectionAdapter;
import com.m1905.micro.reserve.adapter.base.ViewTypeItem;

/**
 * Spaces the cells of a sectioned grid of spanCount columns evenly, counting columns from the
 * first item after the header. The full-width header (from headerAdapter) and footer (from
 * footerAdapter) rows get no gaps.
 */
public class GridHeaderDecoration<T extends ViewTypeItem> extends RecyclerView.ItemDecoration {
    private static final int GAP_DP = 8;
    private final SectionAdapter<T> headerAdapter;
    private final SectionAdapter<T> footerAdapter;
    private final int spanCount;

    public GridHeaderDecoration(SectionAdapter<T> headerAdapter, SectionAdapter<T> footerAdapter, int spanCount) {
        this.headerAdapter = headerAdapter;
        this.footerAdapter = footerAdapter;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || headerAdapter.isHeaderPosition(position) || footerAdapter.isFooterPosition(position)) {
            return;
        }
        int gap = (int) (GAP_DP * view.getResources().getDisplayMetrics().density);
        int column = (headerAdapter.isHeaderEnabled() ? position - 1 : position) % spanCount;
        outRect.left = column * gap / spanCount;
        outRect.right = gap - (column + 1) * gap / spanCount;
        outRect.bottom = gap;
    }
}
