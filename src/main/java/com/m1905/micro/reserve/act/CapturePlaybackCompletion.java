/*
 * Seeks the media player back to position 0 each time playback completes, so the next start plays
 * from the beginning.
 */
package com.m1905.micro.reserve.act;

import android.media.MediaPlayer;

class CapturePlaybackCompletion implements MediaPlayer.OnCompletionListener {
    private final CaptureActivity activity;

    CapturePlaybackCompletion(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
