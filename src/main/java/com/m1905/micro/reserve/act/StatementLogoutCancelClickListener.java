/*
 * Closes the statement screen's logout dialog without logging out.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class StatementLogoutCancelClickListener implements View.OnClickListener {

    final StatementAct activity;

    StatementLogoutCancelClickListener(StatementAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissLogoutDialog();
    }
}
