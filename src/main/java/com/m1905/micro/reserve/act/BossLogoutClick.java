/*
 * Carries out logout from the dialog in three steps: close the dialog, save an empty string as the
 * user through SettingUtils, then finish the activity. Saving happens before finish, so the
 * cleared user is stored before the screen goes away.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.SettingUtils;

class BossLogoutClick implements View.OnClickListener {
    private final BossAct activity;

    BossLogoutClick(BossAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissLogoutDialog();
        SettingUtils.saveUser(BaseApplication.getInstance(), "");
        activity.finish();
    }
}
