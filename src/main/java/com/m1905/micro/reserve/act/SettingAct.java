/*
 * Settings screen that shows and clears the app cache, toggles a tips preference, opens feedback
 * and about pages, and checks for an app update. initViews starts a version check on an
 * UpdateModel that this activity observes. The reply lands in update, which stores it in the
 * static updateInfo and can show the update marker. Tapping the update row runs checkForUpdate on
 * that stored reply. handleUpdate then reads any earlier download recorded by SettingUtils to
 * decide whether to open UpdateAppDialog, re-announce a finished download or drop an outdated one.
 */
package com.m1905.micro.reserve.act;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.business.UpdateModel;
import com.m1905.micro.reserve.common.version.AppVersion;
import com.m1905.micro.reserve.dao.Update;
import com.m1905.micro.reserve.update.UpdatePrefs;
import com.m1905.micro.reserve.util.DataCleanManager;
import com.m1905.micro.reserve.util.SettingUtils;
import com.m1905.micro.reserve.util.StringUtils;
import com.m1905.micro.reserve.view.UpdateAppDialog;

import java.util.Observable;
import java.util.Observer;

/**
 * 设置页面
 *
 */
public class SettingAct extends BaseAct implements View.OnClickListener, Observer {

    private RelativeLayout clearLayout, updateLayout, aboutLayout, tipsLayout, feedbackLayout;
    private TextView cacheSizeText, clearText;
    private ImageView backImage, updateImage;
    private TextView titleText;
    private UpdateModel updateBiz;
    /**
     * Static, so it outlives this activity and is shared by all instances. It stays null until a
     * version-check reply with data arrives, and until then tapping update does nothing.
     */
    public static Update updateInfo;
    private CheckBox tipCheck;

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tvNaviTitle);
        titleText.setText("设置");
        cacheSizeText = (TextView) findViewById(R.id.tvClear);
        clearText = (TextView) findViewById(R.id.tvClearT);

        tipsLayout = (RelativeLayout) findViewById(R.id.relTips);
        clearLayout = (RelativeLayout) findViewById(R.id.relClear);
        clearLayout.setOnClickListener(this);
        updateLayout = (RelativeLayout) findViewById(R.id.relUpdate);
        updateLayout.setOnClickListener(this);
        aboutLayout = (RelativeLayout) findViewById(R.id.relAbout);
        aboutLayout.setOnClickListener(this);
        feedbackLayout = (RelativeLayout) findViewById(R.id.relFeedBack);
        feedbackLayout.setOnClickListener(this);

        tipCheck = (CheckBox) findViewById(R.id.ckTip);
        // The box is checked only when the stored tips state is exactly 1.
        tipCheck.setChecked(SettingUtils.getTipsState(this) == 1L ? true : false);
        tipCheck.setOnCheckedChangeListener(new SettingCheckedListener(this));

        updateImage = (ImageView) findViewById(R.id.ivUpdate);
        backImage = (ImageView) findViewById(R.id.ivBack);
        backImage.setOnClickListener(this);

        // A result of "0", including the fallback when reading the size throws, is shown as 0.0KB.
        if (getCacheSize().equalsIgnoreCase("0")) {
            cacheSizeText.setText("0.0KB");
        } else {
            cacheSizeText.setText(getCacheSize());
        }
        updateBiz = new UpdateModel();
        updateBiz.addObserver(this);
        // A version check starts on every creation of this screen, and its reply arrives in
        // update.
        updateBiz.checkVersion(getApplicationContext());
    }

    private void promptUpdate(Update info, boolean showNoChecked) {
        handleUpdate(info);
    }

    /**
     * 获取缓存大小，失败时返回 "0"
     */
    private String getCacheSize() {
        String cacheSize = "0";
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    /**
     * 检查更新
     */
    private void checkForUpdate() {
        // Prompts only when a reply is stored, its needupdate is 1, 2 or 3, and its latest version
        // differs from the one saved as no-remind. A needupdate of 0 or a matching no-remind
        // version does nothing.
        if (null != updateInfo
                && (updateInfo.getResult().getNeedupdate() == 3
                || updateInfo.getResult().getNeedupdate() == 2
                || updateInfo.getResult().getNeedupdate() == 1)
                && !UpdatePrefs.getNoRemindUpdateVersion(
                SettingAct.this).equals(
                updateInfo.getResult().getLatest_version())) {
            promptUpdate(updateInfo, false);
        }
    }

    /**
     * Stop downloading the file. If {@link Context} is null or downloadId is
     * not a positive number, then do nothing.
     */
    protected void cancelDownload(Context context, long downloadId) {
        // The stored download info is cleared whenever this guard passes, even if no
        // DownloadManager is available.
        if (context != null && downloadId > 0) {
            DownloadManager downloadManager = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                downloadManager.remove(downloadId);
            }
            SettingUtils.setDownloadAppInfo(context, "");
        }
    }

    /**
     * 显示更新对话框
     *
     * @param info
     */
    protected void handleUpdate(Update info) {
        // downloadVersion stays 0 when no download was recorded.
        int downloadVersion = 0;
        if (info != null) {
            String[] appverisonInfo = null;
            // The recorded download is stored as id and version separated by a comma; for example,
            // "42,57" gives downloadId 42 and downloadVersion 57.
            String verisonInfo = SettingUtils.getDownloadAppInfo(this);
            if (!TextUtils.isEmpty(verisonInfo))
                appverisonInfo = verisonInfo.split(String.valueOf(','));
            long downloadId = 0;
            if (appverisonInfo != null) {
                // A parse failure, or a missing second part that throws on index 1, resets
                // downloadId to 0. The dialog then opens as if no download existed.
                try {
                    downloadId = Integer.parseInt(appverisonInfo[0]);
                    downloadVersion = Integer.parseInt(appverisonInfo[1]);
                } catch (Exception e) {
                    downloadId = 0;
                }
            }
            if (downloadId > 0) {
                int[] result = queryDownloadStatus(downloadId);
                // A server code above the recorded version marks the download as outdated. For
                // example, code 58 against version 57 removes the old download, opens the dialog
                // and finishes this screen before the status is examined.
                if (info.getResult().getCode() > downloadVersion) {

                    // 如果在下载中下载了另一个版本，那么删除旧版本
                    cancelDownload(this, downloadId);
                    startActivityForResult(new Intent(this, UpdateAppDialog.class),
                            300);
                    this.finish();

                    return;
                }

                // result[2] is the download status. The default 0 that queryDownloadStatus returns
                // for a missing entry matches no case and does nothing.
                switch (result[2]) {
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // 当前安装版本不是当前下载的版本
                        if (downloadVersion > AppVersion.getVersionCode()) {
                            Intent installIntent = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId);
                            sendBroadcast(installIntent);
                        } else {
                            // 删除当前下载ID信息
                            cancelDownload(this, downloadId);
                        }
                        break;
                    // A failed download is dropped, and the dialog is reopened to start over.
                    case DownloadManager.STATUS_FAILED:
                        // 没有下载成功，删除当前下载ID信息，重新进入更新
                        cancelDownload(this, downloadId);
                        startActivityForResult(new Intent(this, UpdateAppDialog.class),
                                300);
                        break;
                    default:
                        break;
                }
            } else {
                // With no recorded download, the dialog opens directly with request code 300.
                startActivityForResult(new Intent(this, UpdateAppDialog.class),
                        300);
            }
        }
    }

    /**
     * Returns bytes so far, total bytes and status for one download, or -1, -1 and 0 when no
     * DownloadManager or no matching row is found. The finally block closes the cursor even if
     * reading a column throws.
     */
    public int[] queryDownloadStatus(long downloadId) {
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager != null) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor cursor = null;
            try {
                cursor = downloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    bytesAndStatus[0] = cursor.getInt(cursor
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    bytesAndStatus[1] = cursor.getInt(cursor
                            .getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    bytesAndStatus[2] = cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return bytesAndStatus;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.relClear:
                DataCleanManager.cleanInternalCache(this.getApplication());
                DataCleanManager.cleanExternalCache(this.getApplication());
                DataCleanManager.cleanFiles(this.getApplication());
                Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
                // The label is reset only when the recomputed size string is empty, while the size
                // text is set to 0.0KB in every case.
                if (StringUtils.isEmpty(getCacheSize())) {
                    clearText.setText("清除缓存");
                }
                cacheSizeText.setText("0.0KB");
                break;
            case R.id.relUpdate:
                checkForUpdate();
                break;
            case R.id.relFeedBack:
                startActivity(new Intent(this, FeedBackAct.class));
                break;
            case R.id.relAbout:
                Intent tipsIntent = new Intent(this, TipsAct.class);
                tipsIntent.putExtra("type", "about");
                startActivity(tipsIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set);
        initViews();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof UpdateModel) {
            UpdateModel obj = ((UpdateModel) observable);
            // A reply without data is ignored entirely, including in the network-failure state.
            if (data == null) {
                return;
            }
            switch (obj.state) {
                case 100:// 成功
                    updateInfo = (Update) data;
                    // With res 0, any needupdate other than 0 shows the update marker. Otherwise
                    // the server's latest_version_info is shown as a message. updateInfo is stored
                    // in both cases, so checkForUpdate can still act on it.
                    if (updateInfo.getRes() == 0) {
                        if (updateInfo.getResult().getNeedupdate() != 0) {
                            updateImage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(this, updateInfo.getResult().getLatest_version_info(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case -2:// 网络问题
                    Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    }
}
