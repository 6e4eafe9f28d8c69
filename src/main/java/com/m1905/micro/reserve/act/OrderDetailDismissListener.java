/*
 * Dismisses the activity's refund dialog on click. It first checks that the dialog exists and is
 * showing, so a repeated click does nothing.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class OrderDetailDismissListener implements View.OnClickListener {
    final OrderDetailAct activity;

    OrderDetailDismissListener(OrderDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.refundDialog != null && activity.refundDialog.isShowing()) {
            activity.refundDialog.dismiss();
        }
    }
}
