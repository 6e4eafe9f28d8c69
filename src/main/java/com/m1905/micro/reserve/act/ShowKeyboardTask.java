/*
 * Timer task that forces the soft keyboard up for a given EditText on the submit-order screen.
 */
package com.m1905.micro.reserve.act;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

    final SubmitOrderAct activity;

    final EditText editText;

    ShowKeyboardTask(SubmitOrderAct activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        // It runs on the Timer's thread after the scheduled delay. It asks to show input for the
        // field, then toggles forced input, using the activity's shared InputMethodManager.
        activity.inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        activity.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
