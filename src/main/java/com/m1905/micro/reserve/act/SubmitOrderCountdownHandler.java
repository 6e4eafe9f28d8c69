/*
 * Drives the submit-order countdown through two message codes.
 */
package com.m1905.micro.reserve.act;

import android.os.Handler;
import android.os.Message;

class SubmitOrderCountdownHandler extends Handler {

    final  SubmitOrderAct activity;

    SubmitOrderCountdownHandler(SubmitOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Code 0 advances the countdown and code 1 refreshes its text; any other code falls
            // through with no effect.
            case 0:
                activity.tickCountdown();
                break;
            case 1:
                activity.updateCountdownText();
                break;
        }
    }
}
