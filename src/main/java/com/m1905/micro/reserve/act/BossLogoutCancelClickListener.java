/*
 * Closes the logout dialog when its cancel view is tapped, leaving the stored user unchanged.
 * BossLogoutClick carries out the actual logout.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class BossLogoutCancelClickListener implements View.OnClickListener {
    private final BossAct activity;

    BossLogoutCancelClickListener(BossAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissLogoutDialog();
    }
}
