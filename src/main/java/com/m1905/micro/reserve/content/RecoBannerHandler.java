/*
 * Auto-scrolls RecoFragment's banner pager. Each message reposts itself, so the loop keeps running
 * even while bannerRunning is false.
 */
package com.m1905.micro.reserve.content;

import android.os.Handler;
import android.os.Message;

class RecoBannerHandler extends Handler {
	final RecoFragment fragment;

	RecoBannerHandler(RecoFragment reco) {
		fragment = reco;
	}

	@Override
	public void handleMessage(Message msg) {
		// Advance the banner every 5 seconds, wrapping to the first page
		if (fragment.bannerRunning) {
			// With a count of 3, items 0 and 1 move forward and item 2 wraps to 0.
			if (fragment.bannerPager.getCurrentItem() < fragment.bannerData.getResult().getBanners().getCount()
					- 1) {
				fragment.bannerPager.setCurrentItem(fragment.bannerPager.getCurrentItem() + 1);
			} else {
				fragment.bannerPager.setCurrentItem(0);
			}
		}
		fragment.bannerHandler.sendEmptyMessageDelayed(0, 5000);
	}
}
