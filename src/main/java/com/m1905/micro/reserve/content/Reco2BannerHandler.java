/*
 * Drives RecoFragment2's banner auto-advance loop by reading its bannerRunning flag, banner data
 * and pager, and rescheduling through its bannerHandler.
 */
package com.m1905.micro.reserve.content;

import android.os.Handler;
import android.os.Message;

/**
 * Advances the banner pager every five seconds while it is not being dragged.
 */
class Reco2BannerHandler extends Handler {

    final RecoFragment2 fragment;

    Reco2BannerHandler(RecoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.bannerRunning) {
            // With 4 banners, items 0 to 2 step forward and item 3 wraps to 0.
            if (fragment.bannerPager.getCurrentItem() < (fragment.bannerResult.getResult().getBanners()
                    .getCount() - 1)) {
                fragment.bannerPager.setCurrentItem(fragment.bannerPager.getCurrentItem() + 1);
            } else {
                fragment.bannerPager.setCurrentItem(0);
            }
        }
        // Reposts outside the bannerRunning check, so the loop keeps ticking while advancing is
        // paused.
        fragment.bannerHandler.sendEmptyMessageDelayed(0, 5000);
    }
}
