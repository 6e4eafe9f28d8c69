/*
 * Supplies the start screen's guide pages: each page is the ready-made view at the same index in
 * guideImages.
 */
package com.m1905.micro.reserve.act;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class StartPagerAdapter extends PagerAdapter {

    final StartAct activity;

    StartPagerAdapter(StartAct activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.guideImages.get(position));
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        return activity.guideImages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                         Object object) {
        container.removeView(activity.guideImages.get(position));
    }

    @Override
    public boolean isViewFromObject(View container, Object object) {
        return container == object;
    }

    @Override
    public int getCount() {
        // The count comes from launchImages, so guideImages must hold at least that many views, or
        // get(position) throws.
        return activity.launchImages.length;
    }
}
