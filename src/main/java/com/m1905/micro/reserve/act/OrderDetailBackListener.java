/*
 * Sends a click on the back control to the order detail activity's onBackPressed, so it behaves
 * like the system back key.
 */
package com.m1905.micro.reserve.act;

import android.view.View;

class OrderDetailBackListener implements View.OnClickListener {
    final OrderDetailAct activity;

    OrderDetailBackListener(OrderDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {  // 返回键
        activity.onBackPressed();
    }
}
