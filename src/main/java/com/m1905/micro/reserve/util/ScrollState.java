package com.m1905.micro.reserve.util;

import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Time-based scroll position of a ScrollableView (like android.widget.Scroller): shouldScroll()
 * advances currX/currY towards the target and answers whether a frame is still to be drawn.
 */
public class ScrollState {
    private final Interpolator interpolator;
    private int startX;
    private int startY;
    private int finalX;
    private int finalY;
    private int currX;
    private int currY;
    private long startTime;
    private int duration;
    private boolean stopped = true;

    public ScrollState() {
        this(null);
    }

    public ScrollState(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Scrolls by (distX, distY) from the current position.
     */
    public void setScrollParams(int distX, int distY, int duration) {
        setScrollParams(currX, currY, -distX, -distY, duration);
    }

    /**
     * Scrolls from (startX, startY) against the given distance, ending at start - dist.
     */
    public void setScrollParams(int startX, int startY, int distX, int distY, int duration) {
        this.startX = startX;
        this.startY = startY;
        this.finalX = startX - distX;
        this.finalY = startY - distY;
        this.currX = startX;
        this.currY = startY;
        this.duration = duration;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.stopped = false;
    }

    /**
     * Stops where the scroll is now.
     */
    public void setStoped() {
        stopped = true;
    }

    /**
     * Moves currX/currY to where the scroll is now; false once the scroll has finished.
     */
    public boolean shouldScroll() {
        if (stopped) {
            return false;
        }
        long elapsed = AnimationUtils.currentAnimationTimeMillis() - startTime;
        if (elapsed >= duration) {
            currX = finalX;
            currY = finalY;
            stopped = true;
        } else {
            float t = (float) elapsed / duration;
            if (interpolator != null) {
                t = interpolator.getInterpolation(t);
            }
            currX = startX + Math.round(t * (finalX - startX));
            currY = startY + Math.round(t * (finalY - startY));
        }
        return true;
    }

    public int getCurrX() {
        return currX;
    }

    public int getCurrY() {
        return currY;
    }
}
