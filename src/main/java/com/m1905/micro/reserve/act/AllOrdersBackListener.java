/*
 * Handles a tap on the orders screen's back control: any filter popup still showing is closed
 * first, then the activity's normal back handling runs.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class AllOrdersBackListener implements View.OnClickListener {
    final AllOrdersAct activity;

    AllOrdersBackListener(AllOrdersAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        }
        activity.onBackPressed();
    }
}
