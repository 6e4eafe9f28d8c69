/*
 * Feeds three MotionEvents through the activity's Instrumentation using sendPointerSync, which
 * waits for each event to be handled. That method refuses to run on the app's main thread, so this
 * runnable must run on another thread.
 */
package com.m1905.micro.reserve.act;

import android.os.SystemClock;
import android.view.MotionEvent;

class CinemaDetailTouchRunnable implements Runnable {
    private final CinemaDetailAct activity;

    CinemaDetailTouchRunnable(CinemaDetailAct activity) {
        this.activity = activity;
    }

    // Injects a down / move / up sequence that swipes upwards.
    @Override
    public void run() {
        // Action 0 is ACTION_DOWN at x 255, y 400, with the current uptime as both down time and
        // event time and no meta state.
        activity.instrumentation.sendPointerSync(MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                0,
                255.0f,
                400.0f,
                0
        ));
        // Action 2 is ACTION_MOVE to y 100, a 300-pixel upward drag along the same x.
        activity.instrumentation.sendPointerSync(MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                2,
                255.0f,
                100.0f,
                0
        ));
        // Action 1 is ACTION_UP at the move's end point, which completes the gesture.
        activity.instrumentation.sendPointerSync(MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                1,
                255.0f,
                100.0f,
                0
        ));
    }
}
