/*
 * Finishes the result screen when the attached view is clicked.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class ResultCloseListener implements View.OnClickListener {
    final ResultActivity activity;

    ResultCloseListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
