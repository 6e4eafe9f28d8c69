package com.m1905.micro.reserve.util;

/**
 * One step of a ScrollableView's scroll chain: a final step scrolls to (finalX, finalY), any
 * other step scrolls by (distanceX, distanceY), both over duration ms.
 */
public class Step {
    private final int distanceX;
    private final int distanceY;
    private final int finalX;
    private final int finalY;
    private final int duration;
    private final boolean isFinal;

    public Step(int distanceX, int distanceY, int finalX, int finalY, int duration, boolean isFinal) {
        this.distanceX = distanceX;
        this.distanceY = distanceY;
        this.finalX = finalX;
        this.finalY = finalY;
        this.duration = duration;
        this.isFinal = isFinal;
    }

    public int getDistanceX() {
        return distanceX;
    }

    public int getDistanceY() {
        return distanceY;
    }

    public int getFinalX() {
        return finalX;
    }

    public int getFinalY() {
        return finalY;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isFinal() {
        return isFinal;
    }
}
