/*
 * Closes the logout dialog when its panel view is tapped, just as cancel does, and keeps the
 * stored user.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class BossLogoutPanelClickListener implements View.OnClickListener {
    private final BossAct activity;

    BossLogoutPanelClickListener(BossAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissLogoutDialog();
    }
}
