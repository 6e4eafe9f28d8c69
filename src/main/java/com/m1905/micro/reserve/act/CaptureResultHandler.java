/*
 * Receives the outcome of decoding a chosen image on the handler's thread, keyed by what. A what
 * of 1 carries decoded text, and a what of 2 means the decode failed. Both cases close the
 * progress dialog before anything else.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CaptureResultHandler extends Handler {
    private final CaptureActivity activity;

    CaptureResultHandler(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.progressDialog.dismiss();
                // For what 1, obj must be non-null; CaptureScanRunnable places result.getText()
                // there.
                String result = msg.obj.toString();
                // An empty decoded string counts as a failure; a code goes through handleResult (bindPad) like a camera scan.
                if (result.equals("")) {
                    Toast.makeText(activity, "扫描失败!", Toast.LENGTH_SHORT).show();
                } else {
                    // The text is wrapped in a zxing Result with null bytes, points and format, so
                    // handleResult processes it as if it came from a camera scan.
                    activity.handleResult(new com.google.zxing.Result(result, null, null, null), null);
                }
                break;
            case 2:
                activity.progressDialog.dismiss();
                Toast.makeText(activity, "解析错误！", Toast.LENGTH_LONG).show();
                break;
        }
        // The base handler runs for every message, and what values other than 1 and 2 are
        // otherwise ignored.
        super.handleMessage(msg);
    }
}
