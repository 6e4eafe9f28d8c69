/*
 * Button handler for a dialog on this main screen. Clicking it just closes the dialog, with no
 * other effect on the activity.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;

class Main4DismissListener implements DialogInterface.OnClickListener {
    final Main4Act activity;

    Main4DismissListener(Main4Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
