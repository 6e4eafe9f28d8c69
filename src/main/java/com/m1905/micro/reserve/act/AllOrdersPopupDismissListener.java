/*
 * Clears the activity's popup reference once the filter popup is dismissed, which keeps the close
 * handler's null check accurate.
 */
package com.m1905.micro.reserve.act;

import android.widget.PopupWindow;

class AllOrdersPopupDismissListener implements PopupWindow.OnDismissListener {
    private final AllOrdersAct activity;

    AllOrdersPopupDismissListener(AllOrdersAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.filterPopup = null;
    }
}
