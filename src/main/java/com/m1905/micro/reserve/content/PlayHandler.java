/*
 * Runs the fragment's timed UI work on the handler's thread. MSG_TICK advances the play clock once
 * a second and reschedules itself until the film ends. MSG_COVER shows the blurred cover, and
 * MSG_COVER and MSG_CONSUME both ask the menu for the pad configuration.
 */
package com.m1905.micro.reserve.content;

import android.os.Handler;
import android.os.Message;

import com.m1905.micro.reserve.R;

class PlayHandler extends Handler {
    final ControllerFragment fragment;

    PlayHandler(ControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case ControllerFragment.MSG_CONSUME:
                fragment.menu.requestPadConfig();
                break;
            case ControllerFragment.MSG_TICK:
                // Ticks only while time remains; at the end the chain stops and Is_play becomes
                // "1".
                if (fragment.elapsed < fragment.totalDuration) {
                    fragment.advanceTime();
                    // Each tick posts the next one 1000 ms later; removing MSG_TICK elsewhere
                    // breaks the chain.
                    Message ticker = fragment.handler.obtainMessage(ControllerFragment.MSG_TICK);
                    fragment.handler.sendMessageDelayed(ticker, 1000);
                } else {
                    fragment.handler.removeMessages(ControllerFragment.MSG_TICK);
                    fragment.menu.getBoxInfo()
                                 .getData()
                                 .getResult()
                                 .getHallUseInfo()
                                 .setIs_play("1");
                    fragment.playView.setImageResource(R.drawable.rmtcontrol_play);
                    // With -1, advanceTime's increment shows the clock at 0.
                    fragment.elapsed = -1;
                    fragment.advanceTime();
                }
                break;
            case ControllerFragment.MSG_COVER:
                fragment.blurBackground.setImageBitmap(fragment.blurredCover);
                fragment.menu.requestPadConfig();
                break;
        }
    }
}
