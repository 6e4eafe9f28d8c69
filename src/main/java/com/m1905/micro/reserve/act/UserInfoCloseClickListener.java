/*
 * Closes the user-info popup through the activity's dismissDialog when the close control is
 * clicked.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class UserInfoCloseClickListener implements View.OnClickListener {

    final  UserInfoAct activity;

    UserInfoCloseClickListener(UserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        //关闭
        activity.dismissDialog();
    }
}
