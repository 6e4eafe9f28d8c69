package com.m1905.micro.reserve.act;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.m1905.micro.reserve.R;

/**
 * Submits the member-card payment once the password is entered.
 */
class SubmitOrderVerifyListener implements View.OnClickListener {

    final SubmitOrderAct activity;

    final EditText editText;

    SubmitOrderVerifyListener(SubmitOrderAct activity,EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        activity.passwordDialog.dismiss();
        // The submit button is disabled and a non-cancelable loading dialog is shown before the
        // request, which blocks repeat submissions; this listener leaves both in that state.
        activity.submitButton.setClickable(false);
        activity.pendingDialog = new Dialog(activity, R.style.CustomDialog);
        activity.pendingDialog.setContentView(R.layout.dialog_loading);
        activity.pendingDialog.setCancelable(false);
        activity.pendingDialog.show();
        // Hiding the keyboard needs the field's window token, so it runs while the field's window
        // is still known.
        activity.inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // The password is passed untrimmed, together with the order number, card id and coupon
        // codes.
        activity.orderPayBiz.netPay(activity, activity.cinemaOrderSn,
                activity.payInfo.getVipcard_id(), activity.couponCodes,
                editText.getText().toString());
    }
}
