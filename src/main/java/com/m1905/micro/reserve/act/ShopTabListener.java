package com.m1905.micro.reserve.act;

import android.support.design.widget.bw;
import android.support.design.widget.cb;

/**
 * Runs a fresh search whenever a tab is chosen. The other two callbacks are left empty.
 */
class ShopTabListener implements bw {

    final  ShopActivity activity;

    ShopTabListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(cb tab) {
        // The tab's value is cast to String, so every tab must carry a String or this throws
        // ClassCastException.
        activity.keyword = (String) (tab.a());
        // Reset to page 1 before loading, so a new keyword starts from the first page while
        // filterJson is kept.
        activity.pageNo = 1;
        activity.showLoading();
        activity.goodsListBiz.load(activity.keyword, activity.filterJson, String.valueOf(activity.pageNo));
    }

    @Override
    public void b(cb tab) {
    }

    @Override
    public void c(cb tab) {
    }
}
