/*
 * Runs the resend countdown on the registration code button. Each tick disables the button and
 * shows the whole seconds left. On finish the button is re-enabled with a retry label.
 */
package com.m1905.micro.reserve.act;

import android.os.CountDownTimer;

class RegisterCountDownTimer extends CountDownTimer {
    final RegisterAct activity;

    public RegisterCountDownTimer(RegisterAct activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.acodeButton.setText("重新获取");
        activity.acodeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.acodeButton.setClickable(false);
        // Integer division truncates, so 59999 ms remaining shows "59s".
        activity.acodeButton.setText((millisUntilFinished / 1000) + "s");
    }
}
