package com.m1905.micro.reserve.util;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class WindowUtil {

    /**
     * Gives the view the size of the window (the screen's width and height in pixels).
     */
    public static void resize(View view) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        view.setLayoutParams(new ViewGroup.LayoutParams(metrics.widthPixels, metrics.heightPixels));
    }
}
