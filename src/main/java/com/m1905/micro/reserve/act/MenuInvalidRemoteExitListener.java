/*
 * Dialog handler used when the menu must close. A click finishes the menu activity, then dismisses
 * the dialog itself.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;

class MenuInvalidRemoteExitListener implements DialogInterface.OnClickListener {
    final MenuAct activity;

    MenuInvalidRemoteExitListener(MenuAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
        dialogInterface.dismiss();
    }
}
