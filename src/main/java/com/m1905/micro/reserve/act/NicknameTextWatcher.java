/*
 * Validates the nickname field on every text change: it sets the activity's canSubmit flag and
 * tipMessage, and switches the clear button and the checkmark icon. UpdateAct's submit path reads
 * those two fields later.
 */
package com.m1905.micro.reserve.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.m1905.micro.reserve.R;

class NicknameTextWatcher implements TextWatcher {

    final UpdateAct activity;

    NicknameTextWatcher(UpdateAct activity) {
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
        // Reads the field itself rather than s and trims it, so whitespace-only input counts as
        // empty; for example, "  ab " has length 2 and is accepted.
        if (activity.nickEdit.getText().toString().trim().length() > 0) {
            // At 14 or more trimmed characters the toast reappears on every further keystroke. The
            // checkmark icon below still shows as enabled, but canSubmit blocks submission.
            if (activity.nickEdit.getText().toString().trim().length() > 13) {
                Toast.makeText(activity, "最多可输入13个字", Toast.LENGTH_SHORT).show();
                activity.tipMessage = "最多可输入13个字";
                activity.canSubmit = false;
            } else {
                // tipMessage is only written when submission is blocked, so it keeps its last
                // value here.
                activity.canSubmit = true;
            }
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.rightButton.setBackgroundResource(R.drawable.navbar_checkmark);
        } else {
            // Empty input hides the clear button and shows the disabled checkmark.
            activity.clearButton.setVisibility(View.GONE);
            activity.tipMessage = "昵称不能为空";
            activity.canSubmit = false;
            activity.rightButton.setBackgroundResource(R.drawable.navicon_checkdisable);
        }
    }
}
