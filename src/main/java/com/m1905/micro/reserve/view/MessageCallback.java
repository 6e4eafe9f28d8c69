package com.m1905.micro.reserve.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * UpdateAppDialog's main-thread side of the download: message 1 shows the percentage in arg1,
 * message 2 the failure, message 3 the finished file (obj), which is handed to the installer.
 */
class MessageCallback implements Handler.Callback {
    private final UpdateAppDialog dialog;

    MessageCallback(UpdateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                dialog.showProgress(msg.arg1, msg.arg2);
                return true;
            case 2:
                dialog.showDownloadFailed();
                return true;
            case 3:
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile((File) msg.obj), "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dialog.startActivity(install);
                dialog.finish();
                return true;
        }
        return false;
    }
}
