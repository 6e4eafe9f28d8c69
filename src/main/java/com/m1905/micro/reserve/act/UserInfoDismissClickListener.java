/*
 * Closes the user-info popup through the activity's dismissDialog when its dismiss control is
 * clicked.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class UserInfoDismissClickListener implements View.OnClickListener {

    final UserInfoAct activity;

    UserInfoDismissClickListener(UserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //关闭弹出窗口
        activity.dismissDialog();
    }
}
