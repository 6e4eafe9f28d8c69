/*
 * Reacts to any broadcast it is registered for by opening the order detail screen for the current
 * order and closing the submit screen.
 */
package com.m1905.micro.reserve.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderPaidReceiver extends BroadcastReceiver {

    final SubmitOrderAct activity;

    OrderPaidReceiver(SubmitOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent orderDetailIntent = new Intent(activity, OrderDetailAct.class);
        orderDetailIntent.putExtra("fromType", "submitOrder");
        // activity.orderInfo must be set by the time a broadcast arrives, since its net order
        // number is read unconditionally.
        orderDetailIntent.putExtra("order_sn", activity.orderInfo.getNet_order_sn());
        activity.startActivity(orderDetailIntent);
        // Finishing afterwards keeps the submit screen off the back stack once the order is paid.
        activity.finish();
    }
}
