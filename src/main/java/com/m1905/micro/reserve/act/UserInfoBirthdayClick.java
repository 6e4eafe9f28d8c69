/*
 * Confirms the birthday by closing the dialog and building a "year年month月day日" string from the
 * selected fields. DateUtils.getStringToDate parses that string into milliseconds, and the value
 * goes to updateUserInfo as the "birthday" field.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

import com.m1905.micro.reserve.util.DateUtils;

class UserInfoBirthdayClick implements View.OnClickListener {
    private final UserInfoAct activity;

    UserInfoBirthdayClick(UserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialog();
        Long datetime=DateUtils.getStringToDate(activity.selectedYear + "年" + activity.selectedMonth + "月" + activity.selectedDay + "日");
        // Dividing by 1000 sends seconds rather than the milliseconds returned by getStringToDate.
        activity.userBiz.updateUserInfo(activity.mobile, activity.token, "birthday", String.valueOf(datetime/1000), activity.getApplicationContext());
    }
}
