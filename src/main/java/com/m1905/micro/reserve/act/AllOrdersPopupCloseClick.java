/*
 * Closes the order-filter popup when the close view is tapped, and does nothing when the activity
 * holds no popup.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class AllOrdersPopupCloseClick implements View.OnClickListener {
    private final AllOrdersAct activity;

    AllOrdersPopupCloseClick(AllOrdersAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // filterPopup is set to null once the popup is dismissed, so this check skips a popup that
        // is already gone.
        if (activity.filterPopup != null) {
            activity.filterPopup.dismiss();
        }
    }
}
