/*
 * Closes the cancel-coupon dialog without unbinding anything; if the dialog is hidden, the click
 * does nothing.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class SubmitDialogCloseClickListener implements View.OnClickListener {

    final SubmitOrderAct activity;

    SubmitDialogCloseClickListener(SubmitOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cancelCouponDialog != null
                && activity.cancelCouponDialog.isShowing()) {
            activity.cancelCouponDialog.dismiss();
        }
    }
}
