/*
 * Handles a dialog button that sends the user to password recovery: it closes the dialog first,
 * then starts FindPwdAct on top of the submit screen.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;
import android.content.Intent;

class FindPwdDialogListener implements DialogInterface.OnClickListener {

    final SubmitOrderAct activity;

    FindPwdDialogListener(SubmitOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent findPwdIntent = new Intent(activity, FindPwdAct.class);
        activity.startActivity(findPwdIntent);
    }
}
