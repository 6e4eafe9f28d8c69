/*
 * Cancels the sex picker by closing the user-info popup and sending no update.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class UserInfoSexPanelClickListener implements View.OnClickListener {

    final UserInfoAct activity;

    UserInfoSexPanelClickListener(UserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        //取消
        activity.dismissDialog();
    }
}
