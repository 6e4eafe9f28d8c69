/*
 * Finishes the scan activity when the bound view is tapped.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class CaptureFinishClick implements View.OnClickListener {
    private final CaptureActivity activity;

    CaptureFinishClick(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
