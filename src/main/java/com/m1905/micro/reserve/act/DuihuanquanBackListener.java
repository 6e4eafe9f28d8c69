/*
 * Click handler that sends the coupon screen's back control to the activity's standard back
 * handling.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class DuihuanquanBackListener implements View.OnClickListener {
    final DuihuanquanAct activity;

    DuihuanquanBackListener(DuihuanquanAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
