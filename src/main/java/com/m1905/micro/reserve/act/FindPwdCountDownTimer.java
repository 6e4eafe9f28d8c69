/*
 * Runs the resend countdown on the password-recovery code button. Each tick disables the button
 * and shows the whole seconds left. On finish the button is re-enabled with a retry label.
 */
package com.m1905.micro.reserve.act;

import android.os.CountDownTimer;

class FindPwdCountDownTimer extends CountDownTimer {
    final FindPwdAct activity;

    public FindPwdCountDownTimer(FindPwdAct activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.codeButton.setText("重新获取");
        activity.codeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.codeButton.setClickable(false);
        // Integer division truncates, so 4999 ms remaining shows "4s".
        activity.codeButton.setText(millisUntilFinished / 1000 + "s");
    }
}
