package com.m1905.micro.reserve.view;

import android.view.View;

/**
 * One full-width header row of a HeaderGridView.
 */
public class HeaderView {
    public View view;

    public HeaderView(View view) {
        this.view = view;
    }
}
