/*
 * Lets the user drag the seek bar to a new position. Dragging stops the local tick and the labels
 * follow the thumb. On release it either seeks the room or, at the very end, stops it.
 */
package com.m1905.micro.reserve.content;

import android.widget.SeekBar;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.util.DateUtils;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final ControllerFragment fragment;

    SeekListener(ControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Converts the 0-1000 progress back to seconds: 250 of a 7200-second film gives 250 * 7200
        // / 1000 = 1800.
        fragment.elapsed = (seekBar.getProgress() * fragment.totalDuration) / 1000;
        // Before the end, it restarts the tick if none is pending, sends the position in seconds
        // and marks the film as playing.
        if (fragment.elapsed < fragment.totalDuration) {
            if (!fragment.handler.hasMessages(ControllerFragment.MSG_TICK)) {
                fragment.handler.sendEmptyMessage(ControllerFragment.MSG_TICK);
            }
            fragment.biz.sendSetToCommand(fragment.menu.getPlay()
                            .getRoomid(),
                           String.valueOf(fragment.elapsed));
            fragment.menu.getBoxInfo()
                         .getData()
                         .getResult()
                         .getHallUseInfo()
                         .setIs_play("0");
            fragment.playView.setImageResource(R.drawable.rmtcontrol_pause);
        } else {
            // At or past the end, it stops the clock, resets the display to 0 through elapsed -1
            // and sends a stop for the room.
            fragment.handler.removeMessages(ControllerFragment.MSG_TICK);
            fragment.menu.getBoxInfo()
                         .getData()
                         .getResult()
                         .getHallUseInfo()
                         .setIs_play("1");
            fragment.playView.setImageResource(R.drawable.rmtcontrol_play);
            fragment.elapsed = -1;
            fragment.advanceTime();
            fragment.biz.sendStopCommand(fragment.menu.getPlay()
                            .getRoomid(),
                           "0");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // With the tick stopped, advanceTime can't move the thumb while the user drags.
        if (fragment.handler.hasMessages(ControllerFragment.MSG_TICK)) {
            fragment.handler.removeMessages(ControllerFragment.MSG_TICK);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Shows the time under the thumb on the same scale without changing elapsed; it also runs
        // for advanceTime's own setProgress calls.
        fragment.currentTimeView.setText(DateUtils.getTimeToString((fragment.totalDuration * progress) / 1000));
        fragment.totalTimeView.setText("/" + DateUtils.getTimeToString(fragment.totalDuration));
    }
}
