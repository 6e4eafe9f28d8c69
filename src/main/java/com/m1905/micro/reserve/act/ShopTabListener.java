/*
 * Reloads the goods list from page one whenever a different category tab is selected.
 */
package com.m1905.micro.reserve.act;

import android.support.design.widget.TabLayout;

class ShopTabListener implements TabLayout.OnTabSelectedListener {

    final  ShopActivity activity;

    ShopTabListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab's tag must be a String keyword; any other tag type throws, and a missing tag
        // gives a null keyword.
        activity.keyword = (String) (tab.getTag());
        // Resets paging so the new category starts at page 1 instead of continuing the old one's
        // page.
        activity.pageNo = 1;
        activity.showLoading();
        activity.goodsListBiz.loadGoodsList(activity.keyword, activity.filterJson, String.valueOf(activity.pageNo));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
