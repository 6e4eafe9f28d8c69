// Stand-in for com.bartoszlipinski.recyclerviewheader:library's RecyclerViewHeader (not served by
// any registry here). Written from the app's calls (fromXml, attachTo): the header is laid over the
// top of the RecyclerView, the first row is pushed down by the header's height, and the header moves
// up as the list scrolls.
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class RecyclerViewHeader extends RelativeLayout {

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public static RecyclerViewHeader fromXml(Context context, int layoutRes) {
        RecyclerViewHeader header = new RecyclerViewHeader(context);
        LayoutInflater.from(context).inflate(layoutRes, header, true);
        return header;
    }

    public void attachTo(final RecyclerView recycler) {
        ViewGroup parent = (ViewGroup) recycler.getParent();
        View list = recycler;
        if (parent instanceof SwipeRefreshLayout) {
            // A SwipeRefreshLayout lays out only its list (it may hold it already): lie over the whole of it.
            list = parent;
            parent = (ViewGroup) parent.getParent();
        }
        if (!(parent instanceof FrameLayout) && !(parent instanceof RelativeLayout)) {
            // Wrap the list so the header can lie over it.
            int index = parent.indexOfChild(list);
            ViewGroup.LayoutParams lp = list.getLayoutParams();
            parent.removeView(list);
            FrameLayout wrapper = new FrameLayout(getContext());
            wrapper.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(wrapper, index, lp);
            parent = wrapper;
        }
        parent.addView(this, parent.indexOfChild(list) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (b - t != ob - ot) recycler.invalidateItemDecorations();
        });
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.LayoutManager lm = parent.getLayoutManager();
                int firstRow = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
                outRect.set(0, position >= 0 && position < firstRow ? getHeight() : 0, 0, 0);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                setTranslationY(-rv.computeVerticalScrollOffset());
            }
        });
    }
}
