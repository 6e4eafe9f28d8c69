/*
 * Keeps the feedback screen's submit state in step with its input. On each text change it sets
 * canSubmit and swaps the right navigation icon between the checkmark and the disabled drawable.
 */
package com.m1905.micro.reserve.act;

import android.text.Editable;
import android.text.TextWatcher;

import com.m1905.micro.reserve.R;

class FeedBackTextWatcher implements TextWatcher {
	final FeedBackAct activity;

	FeedBackTextWatcher(FeedBackAct activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The field is read directly and trimmed, instead of using s, so input that is only spaces
		// counts as empty.
		String contact = activity.feedbackInput.getText().toString().trim();
		if (contact.length() > 0) {
			activity.canSubmit = true;
			activity.rightView.setBackgroundResource(R.drawable.navbar_checkmark);
		} else {
			activity.canSubmit = false;
			activity.rightView.setBackgroundResource(R.drawable.navicon_checkdisable);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
