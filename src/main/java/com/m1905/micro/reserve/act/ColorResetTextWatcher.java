/*
 * Watches one coupon input field and sets its text color back to black once the field has been
 * emptied.
 */
package com.m1905.micro.reserve.act;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.m1905.micro.reserve.R;

class ColorResetTextWatcher implements TextWatcher {
    final DuihuanquanAct activity;
    /**
     * Index into the activity's couponInputs array naming the field this watcher belongs to; it
     * must be in range whenever the text changes.
     */
    final int editIndex;

    ColorResetTextWatcher(DuihuanquanAct activity, int editIndex) {
        this.activity = activity;
        this.editIndex = editIndex;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the after-change hook acts, and it reads the field itself rather than the Editable
        // passed in.
        if (TextUtils.isEmpty(activity.couponInputs[editIndex].getText().toString()))
            activity.couponInputs[editIndex].setTextColor(activity.getResources().getColor(R.color.black));
    }
}
