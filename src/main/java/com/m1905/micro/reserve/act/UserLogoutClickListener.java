/*
 * Logs the user out from the user-info screen. It clears the in-memory session on the application
 * object and the persisted token and user, removes the user's saved collection data, and
 * broadcasts a collection-change action before closing the screen.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.util.SettingUtils;

class UserLogoutClickListener implements View.OnClickListener {

    final  UserInfoAct activity;

    UserLogoutClickListener(UserInfoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.dismissDialog();
        // In-memory and saved state are both reset, so neither the running app nor a restart still
        // sees a logged-in user.
        BaseApplication.getInstance().setCurrentUser(null);
        BaseApplication.getInstance().islogin = false;
        BaseApplication.getInstance().setToken("");
        BaseApplication.getInstance().setMobile("");
        SettingUtils.saveToken(activity.getApplicationContext(), "");
        SettingUtils.saveUser(activity.getApplicationContext(), "");
        Toast.makeText(activity, "退出成功", Toast.LENGTH_SHORT).show();
        // Uses the activity's own mobile field, which still holds the number after the
        // application's copy was cleared above.
        activity.collectRecorder.removeCollect(null, activity.mobile);
        // The action name comes from a string resource, so receivers must register for that same
        // resource value.
        Intent intent = new Intent(activity.getResources().getString(R.string.ACTION_COLLECTION));
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
