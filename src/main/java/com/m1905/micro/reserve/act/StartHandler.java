/*
 * Calls the start screen's navigateNext for every message it receives, whatever its what value.
 */
package com.m1905.micro.reserve.act;

import android.os.Handler;
import android.os.Message;

class StartHandler extends Handler {

    final StartAct activity;

    StartHandler(StartAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.navigateNext();
    }
}
