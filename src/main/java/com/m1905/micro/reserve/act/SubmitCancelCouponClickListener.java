/*
 * Removes the applied coupons from the current order after the user confirms.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class SubmitCancelCouponClickListener implements View.OnClickListener {

    final  SubmitOrderAct activity;

    SubmitCancelCouponClickListener(SubmitOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed only if showing, but the unbind request is sent on every click.
        if (activity.cancelCouponDialog != null
                && activity.cancelCouponDialog.isShowing()) {
            activity.cancelCouponDialog.dismiss();
        }
        // orderInfo must be non-null here, since its host name and cinema order number are read
        // directly.
        activity.cancelCouponBiz.unbindCoupon(activity, activity.orderInfo
                .getHost_name(), activity.orderInfo.getCinema_order_sn(),
                activity.couponCodes);
    }
}
