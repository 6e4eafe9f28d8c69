/*
 * Button handler for a main-screen dialog. It only dismisses the dialog and leaves the activity's
 * state unchanged.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;

class Main3CancelListener implements DialogInterface.OnClickListener {
    final Main3Act activity;

    Main3CancelListener(Main3Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
