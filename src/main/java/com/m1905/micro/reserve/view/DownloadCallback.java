/*
 * Turns FileDownloader callbacks into messages on UpdateAppDialog's handler, so no view is touched
 * on the download thread.
 */
package com.m1905.micro.reserve.view;

import com.m1905.micro.reserve.http.FileDownloader;

import java.io.File;

/**
 * Passes FileDownloader's progress, result and failure from the download thread to
 * UpdateAppDialog's handler (see MessageCallback).
 */
class DownloadCallback implements FileDownloader.Callback {
    private final UpdateAppDialog dialog;

    DownloadCallback(UpdateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoading(long total, long current) {
        // The long product keeps big files from overflowing; 512 of 2048 bytes gives 25, and a
        // zero or unknown total gives 0 instead of dividing by zero.
        int percent = total > 0 ? (int) (current * 100 / total) : 0;
        // arg2 is always 100, the maximum passed on to showProgress.
        dialog.handler.obtainMessage(1, percent, 100).sendToTarget();
    }

    @Override
    public void onSuccess(File file) {
        dialog.handler.obtainMessage(3, file).sendToTarget();
    }

    @Override
    public void onFailure(Exception error) {
        dialog.handler.sendEmptyMessage(2);
    }
}
