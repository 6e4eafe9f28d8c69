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
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(metrics.widthPixels, metrics.heightPixels));
            return;
        }
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        view.setLayoutParams(params);
    }
}
