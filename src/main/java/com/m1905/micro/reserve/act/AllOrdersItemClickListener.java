/*
 * Routes a tap in the all-orders list by payment status: unpaid orders reopen the submit/pay
 * screen, and every other status opens the order detail screen.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class AllOrdersItemClickListener implements AdapterView.OnItemClickListener {

    final AllOrdersAct activity;

    AllOrdersItemClickListener(AllOrdersAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes orders directly, so the list rows must line up one-to-one with that
        // list.
        if (activity.orders.get(position).getPay_status() == 0) {
            // 未支付订单
            Intent payIntent = new Intent(activity, SubmitOrderAct.class);
            // Both branches pass the same net order number, but under different extra keys
            // ("cinema_order_sn" here, "order_sn" below), and each target screen reads its own
            // key.
            payIntent.putExtra("cinema_order_sn", activity.orders.get(position)
                    .getNet_order_sn());
            // Tells SubmitOrderAct it was opened from the orders list.
            payIntent.putExtra("from", "orders");
            activity.startActivity(payIntent);
        } else {
            Intent detailIntent = new Intent(activity, OrderDetailAct.class);
            detailIntent.putExtra("order_sn", activity.orders.get(position)
                    .getNet_order_sn());
            activity.startActivity(detailIntent);
        }
    }
}
