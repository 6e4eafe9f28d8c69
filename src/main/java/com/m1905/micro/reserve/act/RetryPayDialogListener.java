/*
 * On a retry choice, closes the current dialog and then reopens the password dialog through the
 * activity.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;

class RetryPayDialogListener implements DialogInterface.OnClickListener {

    final SubmitOrderAct activity;

    RetryPayDialogListener(SubmitOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showPasswordDialog();
    }
}
