package com.m1905.micro.reserve.view;

import android.os.Handler;
import android.os.Message;

/**
 * ScrollableView's timer: message 1 runs the next scroll step, message 2 reports the scroll end.
 */
class ScrollHandler extends Handler {
    private final ScrollableView view;

    ScrollHandler(ScrollableView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                view.processNextStep();
                break;
            case 2:
                view.notifyScrollEnd();
                break;
        }
    }
}
