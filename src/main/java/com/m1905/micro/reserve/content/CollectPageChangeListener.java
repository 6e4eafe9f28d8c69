/*
 * Keeps the fragment's currentIndex in step with the pager and refreshes the shown cinema on each
 * page change. Scroll callbacks are ignored.
 */
package com.m1905.micro.reserve.content;

import android.support.v4.view.ViewPager;

class CollectPageChangeListener implements ViewPager.OnPageChangeListener {
    final CollectFragment fragment;
    CollectPageChangeListener(CollectFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This is set before refreshCurrentCinema, so the refresh reads the new page.
        fragment.currentIndex=position;
        fragment.refreshCurrentCinema();
    }
}
