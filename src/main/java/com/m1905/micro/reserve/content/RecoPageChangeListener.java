/*
 * Pauses RecoFragment's banner auto-advance and swipe-to-refresh while its banner pager is
 * dragged, and resumes both otherwise.
 */
package com.m1905.micro.reserve.content;

import android.support.v4.view.ViewPager;

class RecoPageChangeListener implements ViewPager.OnPageChangeListener {

    final RecoFragment fragment;

    RecoPageChangeListener(RecoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager's dragging state. Settling (2) and idle (0) both restore
        // bannerRunning and re-enable refresh, so a refresh cannot start during a horizontal drag.
        if (state == 1) {
            fragment.bannerRunning = false;
            fragment.refreshLayout.setEnabled(false);
        } else if (state == 2) {
            fragment.bannerRunning = true;
            fragment.refreshLayout.setEnabled(true);
        } else {
            fragment.bannerRunning = true;
            fragment.refreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
