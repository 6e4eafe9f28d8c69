/*
 * Turns the raw Alipay result string posted by AlipayPayRunnable into user feedback on the
 * submit-order screen.
 */
package com.m1905.micro.reserve.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.m1905.micro.reserve.pay.PayResult;

class PayResultHandler extends Handler {

    final SubmitOrderAct activity;

    PayResultHandler(SubmitOrderAct activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what == 1 is handled, and any other message is ignored.
        switch (msg.what) {
            case 1: {
                // msg.obj must be the String returned by PayTask.pay; the cast fails for any other
                // type.
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parseResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    // On success it opens the detail screen with the same extras OrderPaidReceiver
                    // uses, then finishes so the user cannot go back to paying.
                    Intent orderDetailIntent = new Intent(activity, OrderDetailAct.class);
                    orderDetailIntent.putExtra("order_sn", activity.orderInfo.getNet_order_sn());
                    orderDetailIntent.putExtra("fromType", "submitOrder");
                    activity.startActivity(orderDetailIntent);
                    activity.finish();
                } else {
                    // 8000 only shows a "confirming payment" toast and leaves the screen open.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中...", Toast.LENGTH_SHORT).show();
                    }
                }
                // Any other status, such as a cancelled or failed payment, gives no message and no
                // navigation, so the user stays on the screen.
                break;
            }
            default:
                break;
        }
    }
}
