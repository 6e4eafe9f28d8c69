/*
 * Keeps the two start-screen page indicators in step with the selected guide page.
 */
package com.m1905.micro.reserve.act;

import android.support.v4.view.ViewPager;

import com.m1905.micro.reserve.R;

class StartPageChangeListener implements ViewPager.OnPageChangeListener {

    final StartAct activity;

    StartPageChangeListener(StartAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // The selected page's indicator gets the start_tiem_ib drawable and the other one gets
        // start_tiem_il.
        if (arg0 == 0) {
            activity.tipViews[0]
                    .setBackgroundResource(R.drawable.start_tiem_ib);
            activity.tipViews[1]
                    .setBackgroundResource(R.drawable.start_tiem_il);

        } else if (arg0 == 1) {
            activity.tipViews[0]
                    .setBackgroundResource(R.drawable.start_tiem_il);
            activity.tipViews[1]
                    .setBackgroundResource(R.drawable.start_tiem_ib);
        }
    }
}
