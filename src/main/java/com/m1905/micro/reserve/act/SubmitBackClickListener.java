/*
 * Handles the back button on the submit-order screen.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class SubmitBackClickListener implements View.OnClickListener {

    final SubmitOrderAct activity;

    SubmitBackClickListener(SubmitOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Once an order exists, back first asks through the leave dialog; without one it navigates
        // back at once.
        if (activity.orderInfo != null) {
            activity.showLeaveDialog();
        } else {
            activity.onBackPressed();
        }
    }
}
