/*
 * Closes the leave dialog without navigating back, so the user stays on the submit-order screen;
 * it is a no-op if the dialog is hidden.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final SubmitOrderAct activity;

    DialogDismissClickListener(SubmitOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.leaveDialog != null && activity.leaveDialog.isShowing()) {
            activity.leaveDialog.dismiss();
        }
    }
}
