/*
 * Hides the user-info popup through the activity's dismissDialog when the hide control is clicked.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class UserInfoHideClickListener implements View.OnClickListener {

    final UserInfoAct activity;

    UserInfoHideClickListener(UserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //隐藏弹出窗口
        activity.dismissDialog();
    }
}
