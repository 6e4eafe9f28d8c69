/*
 * Pages the order list forward: when scrolling stops with the last row visible, it sets the
 * activity's loadMode to 1, raises its page counter, and asks the orders logic for that page with
 * the current token and status, ten orders at a time.
 */
package com.m1905.micro.reserve.act;

import android.widget.AbsListView;

import com.m1905.micro.reserve.base.BaseApplication;

class AllOrdersScrollListener implements AbsListView.OnScrollListener {
    final AllOrdersAct activity;

    AllOrdersScrollListener(AllOrdersAct activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // The bottom counts as reached only when the list is idle and the last visible position is
        // the final index. For example, with 25 rows that index is 24.
        if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            // 获得下一页数据
            activity.loadMode = 1;
            activity.page += 1;
            activity.ordersBiz.loadOrderList(activity, BaseApplication.getInstance().getToken(), activity.status, activity.page, 10L);
        }
    }
}
