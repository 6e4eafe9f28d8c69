/*
 * Cancels password entry: it closes the password dialog and hides the keyboard the field had
 * opened, without starting any payment.
 */
package com.m1905.micro.reserve.act;

import android.view.View;
import android.widget.EditText;

class SubmitPasswordCancelClickListener implements View.OnClickListener {

    final SubmitOrderAct activity;

    final EditText editText;

    SubmitPasswordCancelClickListener(SubmitOrderAct activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        activity.passwordDialog.dismiss();
        activity.inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
