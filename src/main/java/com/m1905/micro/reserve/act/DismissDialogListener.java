/*
 * Dismisses the dialog whose button was pressed; the button index and the held activity play no
 * part.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final ShopActivity activity;

    DismissDialogListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
