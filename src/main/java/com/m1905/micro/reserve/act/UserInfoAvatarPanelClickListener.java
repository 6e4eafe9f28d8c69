/*
 * Dismisses the activity's current dialog through dismissDialog when the avatar panel view is
 * tapped; no update is sent.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class UserInfoAvatarPanelClickListener implements View.OnClickListener {
    private final UserInfoAct activity;

    UserInfoAvatarPanelClickListener(UserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialog();
    }
}
