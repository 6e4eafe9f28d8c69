/*
 * Allows pull-to-refresh only while the cinema list is at its very top, checked again on each move
 * event. It returns false so the list still receives the touch.
 */
package com.m1905.micro.reserve.act;

import android.view.MotionEvent;
import android.view.View;

class CinemaMovie2TouchListener implements View.OnTouchListener {
    private final CinemaMovie2Act activity;

    CinemaMovie2TouchListener(CinemaMovie2Act activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            View firstChild = activity.cinemaList.getChildAt(0);
            // The list counts as at the top when position 0 is first visible and the first child's
            // top is not above the list padding. A null child, as in an empty list, also counts.
            if (activity.cinemaList.getFirstVisiblePosition() == 0 &&
                    (firstChild == null || firstChild.getTop() >= activity.cinemaList.getListPaddingTop())) {
                activity.refreshLayout.setEnabled(true);
            } else {
                activity.refreshLayout.setEnabled(false);
            }
        }
        return false;
    }
}
