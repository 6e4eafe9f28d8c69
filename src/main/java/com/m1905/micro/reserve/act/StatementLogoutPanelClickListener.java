/*
 * Closes the logout dialog when its surrounding panel is clicked, so tapping outside works like
 * cancel.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class StatementLogoutPanelClickListener implements View.OnClickListener {

    final StatementAct activity;

    StatementLogoutPanelClickListener(StatementAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissLogoutDialog();
    }
}
