/*
 * Dismisses the dialog that was passed in at construction when the attached view is clicked,
 * rather than one looked up from the activity.
 */
package com.m1905.micro.reserve.act;

import android.app.Dialog;
import android.view.View;

class OrderDetailDialogCloseListener implements View.OnClickListener {
    final OrderDetailAct activity;
    final Dialog dialog;

    OrderDetailDialogCloseListener(OrderDetailAct activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
