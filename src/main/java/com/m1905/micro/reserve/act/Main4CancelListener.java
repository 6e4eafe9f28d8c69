/*
 * Button handler for a dialog on this main screen. It only dismisses the dialog and leaves the
 * activity's state unchanged.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;

class Main4CancelListener implements DialogInterface.OnClickListener {
    final Main4Act activity;

    Main4CancelListener(Main4Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
