/*
 * Feeds a view pager from the owning activity's fragments list. The page count is the list's size,
 * and page n is the fragment at index n, so the pager sees whatever the list holds when it asks.
 */
package com.m1905.micro.reserve.act;

import android.support.v4.app.Fragment;

class Main4PagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final Main4Act activity;

    public Main4PagerAdapter(Main4Act activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    // Page fragment at the given position
    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    // Number of pages
    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
