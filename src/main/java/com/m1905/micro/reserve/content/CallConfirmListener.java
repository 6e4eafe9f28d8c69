/*
 * Positive button of the call dialog: sends a service call for the current room through HallApi,
 * then closes the dialog.
 */
package com.m1905.micro.reserve.content;

import android.content.DialogInterface;

class CallConfirmListener implements DialogInterface.OnClickListener {
    final ControllerFragment fragment;

    CallConfirmListener(ControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.biz.callService(fragment.menu.getPlay()
                           .getRoomid());
        dialog.dismiss();
    }
}
