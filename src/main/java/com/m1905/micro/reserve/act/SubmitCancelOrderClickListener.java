/*
 * Cancels the current order after the user confirms in the cancel-order dialog.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class SubmitCancelOrderClickListener implements View.OnClickListener {

    final SubmitOrderAct activity;

    SubmitCancelOrderClickListener(SubmitOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cancelOrderDialog != null
                && activity.cancelOrderDialog.isShowing()) {
            activity.cancelOrderDialog.dismiss();
        }
        // The cancel request is sent even if the dialog was already hidden, and it uses the
        // activity's cinemaOrderSn.
        activity.cancelOrderBiz.cancelOrder(activity, activity.cinemaOrderSn);
    }
}
