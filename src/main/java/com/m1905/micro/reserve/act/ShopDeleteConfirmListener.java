package com.m1905.micro.reserve.act;

import android.content.DialogInterface;

/**
 * Dialog button that cancels the waiter call for the current room before closing the dialog.
 */
class ShopDeleteConfirmListener implements DialogInterface.OnClickListener {

    final ShopActivity activity;

    ShopDeleteConfirmListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // The box has no cancel method, so this withdraws the pending call request (HallApi tags
        // it with the activity's class name and code 8).
        activity.callWaiterBiz.cancel(activity.getClass().getName() + "8");
        dialog.dismiss();
    }
}
