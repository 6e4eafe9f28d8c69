/*
 * Auto-scrolls RecomFragment's banner pager. Each message reposts itself, so the loop runs until
 * RecomFragment.onDestroy removes the handler's messages.
 */
package com.m1905.micro.reserve.content;

import android.os.Handler;
import android.os.Message;

class RecomBannerHandler extends Handler {
	final RecomFragment recomFragment;

	RecomBannerHandler(RecomFragment reco) {
		recomFragment = reco;
	}

	@Override
	public void handleMessage(Message msg) {
		// Advance the banner every 5 seconds, wrapping to the first page
		if (recomFragment.bannerRunning) {
			// The page count comes from the banner list size. With 4 banners, item 3 is not less
			// than 3, so the pager wraps to 0.
			if (recomFragment.viewPager.getCurrentItem() < recomFragment.bannerData.getResult().getBanners().getBanner().size()
					- 1) {
				recomFragment.viewPager.setCurrentItem(recomFragment.viewPager.getCurrentItem() + 1);
			} else {
				recomFragment.viewPager.setCurrentItem(0);
			}
		}
		recomFragment.bannderHandler.sendEmptyMessageDelayed(0, 5000);
	}
}
