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
    public void onClick(DialogInterface paramAnonymousDialogInterface,
                        int paramAnonymousInt) {
        // play must be non-null here, since its room id is read.
        activity.callWaiterBiz.cancelCall(activity.play.getRoomid());
        paramAnonymousDialogInterface.dismiss();
    }
}
