/*
 * Closes the dialog it is attached to when the button is pressed, and does nothing else.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final  ShopActivity activity;

    CancelDialogListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        dialog.dismiss();
    }
}
