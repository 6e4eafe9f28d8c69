/*
 * Handles the confirm button of the leave dialog: it closes the dialog and then performs the
 * activity's back navigation.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class CloseDialogBackListener implements View.OnClickListener {

    final SubmitOrderAct activity;

    CloseDialogBackListener(SubmitOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If the leave dialog is null or already hidden, the click does nothing, and no back
        // navigation happens either.
        if (activity.leaveDialog != null && activity.leaveDialog.isShowing()) {
            activity.leaveDialog.dismiss();
            activity.onBackPressed();
        }
    }
}
