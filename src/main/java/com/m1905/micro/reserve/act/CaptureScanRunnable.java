package com.m1905.micro.reserve.act;

import android.os.Message;

class CaptureScanRunnable implements Runnable {
    private final CaptureActivity activity;

    CaptureScanRunnable(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The decode runs inside this Runnable. A non-null result is posted as what 1 with
        // result.getText(); a null result is posted as what 2 with a fixed text.
        com.google.zxing.Result result = activity.decodeQrImage(activity.photoPath);
        if (result != null) {
            Message m = activity.handler.obtainMessage();
            m.what = 1;
            m.obj = result.getText();
            activity.handler.sendMessage(m);
        } else {
            Message m = activity.handler.obtainMessage();
            m.what = 2;
            m.obj = "Scan failed!";
            activity.handler.sendMessage(m);
        }
    }
}
