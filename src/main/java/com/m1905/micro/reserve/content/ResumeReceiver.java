package com.m1905.micro.reserve.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the cover when an ACTION_RESUME broadcast arrives.
 */
class ResumeReceiver extends BroadcastReceiver {
    final ControllerFragment fragment;

    ResumeReceiver(ControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry a "key" extra, and only the value "resume" triggers the reload.
        if (intent.getStringExtra("key")
                .equals("resume")) {
            fragment.loadCover();
        }
    }
}
