/*
 * Closes the cancel-order dialog when it is showing; clicks at any other time do nothing, and the
 * order is left untouched.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {

    final SubmitOrderAct activity;

    DialogCloseClickListener(SubmitOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cancelOrderDialog != null
                && activity.cancelOrderDialog.isShowing()) {
            activity.cancelOrderDialog.dismiss();
        }
    }
}
