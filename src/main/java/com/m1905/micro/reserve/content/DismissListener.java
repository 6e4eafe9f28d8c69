/*
 * Negative button of the call dialog: it only closes the dialog and sends nothing to the room.
 */
package com.m1905.micro.reserve.content;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final ControllerFragment fragment;

    DismissListener(ControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
