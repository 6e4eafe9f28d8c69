package com.m1905.micro.reserve.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view a WheelAdapter refreshes: resetItems drops the laid-out items, redraw repaints.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetItems() {
        requestLayout();
    }

    public void redraw() {
        invalidate();
    }
}
