package com.m1905.micro.reserve.act;

import android.view.View;

/**
 * Only dismisses the logout dialog, without logging out.
 */
class StatementClickListener implements View.OnClickListener {

    final StatementAct activity;

    StatementClickListener(StatementAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissLogoutDialog();
    }
}
