/*
 * Checks each completed-download broadcast against the stored update record and, on a match,
 * starts the package installer in a new task with read access to the file's content URI.
 */
package com.m1905.micro.reserve.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.m1905.micro.reserve.util.SettingUtils;

/**
 * Registered by UpdateAppDialog for DownloadManager.ACTION_DOWNLOAD_COMPLETE. When the finished
 * download is the app update stored by SettingUtils.setDownloadAppInfo ("id,version,url"), it
 * opens the installer on the file.
 */
public class UpdateAppDownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        String info = SettingUtils.getDownloadAppInfo(context);
        // The record's first comma field is the download id: with the record "42,2.0,url" only id
        // 42 passes, and a missing extra gives -1, which matches only a record starting "-1".
        if (info == null || info.isEmpty() || !info.split(",")[0].equals(String.valueOf(id))) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri apk = manager == null ? null : manager.getUriForDownloadedFile(id);
        if (apk == null) {
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apk, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
