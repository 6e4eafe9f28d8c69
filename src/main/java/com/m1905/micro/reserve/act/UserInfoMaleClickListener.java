/*
 * Closes the sex picker and sends a profile update that sets "sex" to "1" using the activity's
 * mobile and token.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class UserInfoMaleClickListener implements View.OnClickListener {

    final UserInfoAct activity;

    UserInfoMaleClickListener(UserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.dismissDialog();
        activity.userBiz.updateUserInfo(activity.mobile, activity.token, "sex", "1", activity.getApplicationContext());
    }
}
