/*
 * Closes the deal dialog when its cancel view is tapped, without notifying the dialog's
 * DealListener.
 */
package com.m1905.micro.reserve.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DealDialog dialog;

    CancelClickListener(DealDialog dealDialog) {
        this.dialog = dealDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
