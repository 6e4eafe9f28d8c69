package com.m1905.micro.reserve.act;

import android.view.View;

/**
 * Cancel button of the popup; it only dismisses it.
 */
class UserInfoCancelClickListener implements View.OnClickListener {

    final UserInfoAct activity;

    UserInfoCancelClickListener(UserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        //取消
        activity.dismissDialog();
    }
}
