/*
 * Validates the signature field on every text change, keeping canSubmit, tipMessage, the character
 * counter and the checkmark icon in step.
 */
package com.m1905.micro.reserve.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.m1905.micro.reserve.R;

class SignatureTextWatcher implements TextWatcher {

    final UpdateAct activity;

    SignatureTextWatcher(UpdateAct activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The trimmed length drives everything, so "hello " counts as 5 and whitespace-only input
        // counts as empty.
        if (activity.signEdit.getText().toString().trim().length() > 0) {
            // Over 32 characters it toasts and blocks submission, yet the counter and the enabled
            // checkmark still update below.
            if (activity.signEdit.getText().toString().trim().length() > 32) {
                Toast.makeText(activity, "最多可输入32个字", Toast.LENGTH_SHORT).show();
                activity.tipMessage = "最多可输入32个字";
                activity.canSubmit = false;
            } else {
                activity.canSubmit = true;
            }
            // The counter shows the trimmed length, for example "33" after one character too many.
            activity.countText.setText("" + activity.signEdit.getText().toString().trim().length());
            activity.rightButton.setBackgroundResource(R.drawable.navbar_checkmark);
        } else {
            // Empty input sets the tip, blocks submission, resets the counter to "0" and greys out
            // the checkmark.
            activity.tipMessage = "签名不能为空";
            activity.canSubmit = false;
            activity.countText.setText("0");
            activity.rightButton.setBackgroundResource(R.drawable.navicon_checkdisable);
        }
    }
}
