/*
 * Submits a refund for the current order on click. It closes the refund dialog if showing, then
 * passes the activity's orderSn to the refund logic.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class OrderDetailRefundApplyListener implements View.OnClickListener {
    final OrderDetailAct activity;

    OrderDetailRefundApplyListener(OrderDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.refundDialog != null && activity.refundDialog.isShowing()) {
            activity.refundDialog.dismiss();
        }
        activity.refundBiz.refundOrder(activity, activity.orderSn);
    }
}
