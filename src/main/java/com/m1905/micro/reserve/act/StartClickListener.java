/*
 * Skips ahead from the start screen by calling the activity's navigateNext when the view is
 * clicked.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class StartClickListener implements View.OnClickListener {

    final StartAct activity;

    StartClickListener(StartAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateNext();
    }
}
