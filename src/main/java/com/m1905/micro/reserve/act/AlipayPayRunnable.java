package com.m1905.micro.reserve.act;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {

    final SubmitOrderAct activity;

    final String orderInfo;

    AlipayPayRunnable(SubmitOrderAct activity,String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // PayTask.pay blocks until the payment flow finishes, so the result is not applied to the
        // UI here but posted as a message.
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.orderHandler.sendMessage(msg);
    }
}
