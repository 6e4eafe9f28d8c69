/*
 * Blurs the menu's cover bitmap on its own thread and hands the result to the fragment's handler,
 * which shows it when MSG_COVER arrives.
 */
package com.m1905.micro.reserve.content;

import com.m1905.micro.reserve.util.OtherUtils;

class BlurTask implements Runnable {
    final ControllerFragment fragment;

    BlurTask(ControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.menu.getCoverBitmap() != null) {

            fragment.blurredCover = fragment.menu.getCoverBitmap();

            // Radius 10; blurredCover is set before MSG_COVER is sent, so the handler reads the
            // blurred image.
            fragment.blurredCover = OtherUtils.fastblur(fragment.blurredCover, 10);

            fragment.handler.sendEmptyMessage(ControllerFragment.MSG_COVER);
        }
    }
}
