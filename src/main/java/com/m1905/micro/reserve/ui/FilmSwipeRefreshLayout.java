/*
 * Interception is decided per gesture: ACTION_DOWN records the start point and clears the flag,
 * each ACTION_MOVE measures the distance from that start, and UP or CANCEL clears the flag again.
 * Once a move is judged sideways, every later move of that gesture returns false without
 * consulting the base class.
 */
package com.m1905.micro.reserve.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that leaves sideways drags to the banner ViewPager given by setViewPager,
 * so paging the banner does not start a refresh.
 */
public class FilmSwipeRefreshLayout extends SwipeRefreshLayout {
    private ViewPager viewPager;
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean pagerDragging;

    public FilmSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public FilmSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once, in pixels for this display.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                pagerDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pagerDragging) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // A move counts as sideways once it passes the slop horizontally and is wider than
                // tall, e.g. dx 20 and dy 5 with a slop of 16; with no pager set every move goes
                // to the base class.
                if (viewPager != null && dx > touchSlop && dx > dy) {
                    pagerDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pagerDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
