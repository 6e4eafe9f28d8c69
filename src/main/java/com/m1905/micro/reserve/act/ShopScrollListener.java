/*
 * Loads further pages of shop goods. onScroll records the index of the last visible row. When
 * scrolling stops with that index on the adapter's last item, pageNo is raised and that page is
 * requested with the current keyword and filter.
 */
package com.m1905.micro.reserve.act;

import android.widget.AbsListView;

class ShopScrollListener implements AbsListView.OnScrollListener {
    final ShopActivity activity;

    ShopScrollListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // For example, first visible row 10 with 6 rows showing gives index 15.
        activity.lastScrollPos = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.lastScrollPos == (activity.productAdapter.getCount() - 1) && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            activity.pageNo++;
            // 请求接口加载
            activity.goodsListBiz.loadGoodsList(
                    activity.keyword,
                    activity.filterJson,
                    String.valueOf(activity.pageNo));
        }
    }
}
