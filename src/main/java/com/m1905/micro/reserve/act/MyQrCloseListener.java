/*
 * Finishes the QR code screen when the attached view is clicked.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class MyQrCloseListener implements View.OnClickListener {
    final MyQrActivity activity;

    MyQrCloseListener(MyQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
