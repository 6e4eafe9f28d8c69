package com.m1905.micro.reserve.view;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Ends the progress flip of UpdateAppDialog: once the front has turned away it is hidden, so
 * taps reach the back side (tvwProgress1).
 */
class FlipAnimatorListener implements Animator.AnimatorListener {
    private final UpdateAppDialog dialog;

    FlipAnimatorListener(UpdateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        dialog.progressTextBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        dialog.progressText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
