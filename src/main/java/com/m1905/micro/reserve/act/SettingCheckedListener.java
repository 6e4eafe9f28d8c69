/*
 * Applies the notification switch. Checking it starts the push service and stores tips state 1.
 * Unchecking it stops the service and stores 0, so the saved state follows the switch.
 */
package com.m1905.micro.reserve.act;

import android.widget.CompoundButton;

import com.baidu.android.pushservice.PushManager;
import com.m1905.micro.reserve.util.SettingUtils;

class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingAct activity;

    SettingCheckedListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The push service is started or stopped before the tips state is written.
        if (b) {
            PushManager.startWork(activity.getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
        } else {
            PushManager.stopWork(activity.getApplicationContext());
        }
        if (b) {
            SettingUtils.setTipsState(activity.getApplicationContext(), 1);
        } else {
            SettingUtils.setTipsState(activity.getApplicationContext(), 0);
        }
    }
}
