/*
 * Exit confirmation handler. A click finishes the menu activity first and then dismisses the
 * dialog.
 */
package com.m1905.micro.reserve.act;

import android.content.DialogInterface;

class MenuExitConfirmListener implements DialogInterface.OnClickListener {
    final MenuAct activity;

    MenuExitConfirmListener(MenuAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
        dialogInterface.dismiss();
    }
}
