/*
 * Watches touches that land in a band above the touched view as tall as the navigation bar, closes
 * the filter popup there, and forwards taps over the filter layout as clicks.
 */
package com.m1905.micro.reserve.act;

import android.view.MotionEvent;
import android.view.View;

class AllOrdersTouchListener implements View.OnTouchListener {

    final AllOrdersAct activity;

    AllOrdersTouchListener(AllOrdersAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent arg1) {
        if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
            // Y is relative to the view, so negative values lie above it; with a nav height of
            // 120, only Y in (-120, 0] counts.
            if (arg1.getY() > -activity.naviView.getHeight() && arg1.getY() <= 0) {
                if (activity.filterPopup != null) {
                    activity.filterPopup.dismiss();
                }
                if (arg1.getX() > activity.filterLayout.getLeft() && arg1.getX() < activity.filterLayout.getRight()) {
                    activity.filterLayout.performClick();
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
