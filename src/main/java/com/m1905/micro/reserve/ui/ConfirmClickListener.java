/*
 * Handles the deal dialog's confirm view: the dialog is dismissed first, and then its
 * DealListener's onConfirm runs if one was set.
 */
package com.m1905.micro.reserve.ui;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final DealDialog dialog;

    ConfirmClickListener(DealDialog dealDialog) {
        this.dialog = dealDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.dealListener != null) {
            dialog.dealListener.onConfirm();
        }
    }
}
