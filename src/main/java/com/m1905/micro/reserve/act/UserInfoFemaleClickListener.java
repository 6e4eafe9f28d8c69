/*
 * Closes the sex picker and sends a profile update that sets "sex" to "2" with the stored mobile
 * and token.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class UserInfoFemaleClickListener implements View.OnClickListener {

    final  UserInfoAct activity;

    UserInfoFemaleClickListener(UserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.dismissDialog();
        // The application context is passed so the update is not tied to this activity's lifetime.
        activity.userBiz.updateUserInfo(activity.mobile, activity.token, "sex", "2", activity.getApplicationContext());
    }
}
