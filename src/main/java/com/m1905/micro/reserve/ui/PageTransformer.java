package com.m1905.micro.reserve.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades and slightly shrinks pages as they move away from the centre of the pager.
 */
public class PageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
        } else {
            float offset = Math.abs(position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - offset);
            page.setAlpha(1 - offset);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
