package com.m1905.micro.reserve.view;

/**
 * Told once per touch when a ScrollableView has come to rest after the finger lifted.
 */
public interface ScrollListener {
    void onScrollEnd(ScrollableView view);
}
