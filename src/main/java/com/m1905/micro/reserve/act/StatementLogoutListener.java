/*
 * Performs the logout confirmed from the statement screen: it closes the dialog, saves an empty
 * stored user and finishes the screen.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.SettingUtils;

class StatementLogoutListener implements View.OnClickListener {

    final StatementAct activity;

    StatementLogoutListener(StatementAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissLogoutDialog();
        // Clears only the saved user record; token and in-memory session fields are left as they
        // are here.
        SettingUtils.saveUser(BaseApplication.getInstance(), "");
        activity.finish();
    }
}
