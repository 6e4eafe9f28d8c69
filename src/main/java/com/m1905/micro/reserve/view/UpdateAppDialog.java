/*
 * An Activity laid out as a dialog that offers an app update and can download it. onCreate builds
 * the views, and showUpdateInfo reads the shared static SettingAct.updateInfo. If that is null,
 * the screen closes at once; otherwise it shows the version notes and two buttons. Depending on
 * getNeedupdate, the right button either starts an in-app FileDownloader download with a progress
 * view, or hands the APK to the system DownloadManager and closes. A download-complete receiver is
 * registered only while the screen is resumed. The back key and outside touches are swallowed.
 */
package com.m1905.micro.reserve.view;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.SettingAct;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.common.AppConfig;
import com.m1905.micro.reserve.dao.Update;
import com.m1905.micro.reserve.http.FileDownloader;
import com.m1905.micro.reserve.receiver.UpdateAppDownloadReceiver;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.SettingUtils;

import java.io.File;

public class UpdateAppDialog extends BaseAct implements View.OnClickListener {

	private FileDownloader fileDownloader;
	/**
	 * Handle from FileDownloader.download; it stays null until startDownload runs, and
	 * cancelDownload checks for that before cancelling.
	 */
	private HttpHandler requestHandler;
	private HttpHandler<File> downloadHandler;

	/**
	 * Created in showUpdateInfo, registered in onResume for ACTION_DOWNLOAD_COMPLETE and
	 * unregistered in onPause, so each register is paired with one unregister.
	 */
	private BroadcastReceiver downloadReceiver;

	/**
	 * Taken from SettingAct.updateInfo; null means there is nothing to offer, and every click path
	 * then just cancels and finishes.
	 */
	private Update updateInfo;

	private int maxRetries;

	TextView progressText;
	TextView progressTextBack;

	private TextView titleText;
	private TextView infoText;
	private Button leftButton;
	private Button rightButton;
	private TextView downloadLeftText;

	private LinearLayout infoLayout;
	private LinearLayout downloadLayout;

	/**
	 * Built in showUpdateInfo with a MessageCallback bound to this Activity.
	 */
	Handler handler;

	public UpdateAppDialog() {
		maxRetries = 20;
	}

	/**
	 * Returns the DownloadManager id, or 0 when the info or URL is missing or when anything inside
	 * the try throws, since that exception is swallowed. A stored record is "id,version,url", e.g.
	 * id 42 and version 3.1 give "42,3.1,<url>".
	 */
	protected long enqueueDownload(Update updateInfo) {
		long result = 0;
		if (updateInfo == null
				|| TextUtils.isEmpty(updateInfo.getResult().getUrl())) {
			return result;
		}
		try {
			String url = updateInfo.getResult().getUrl();
			Log.e("url", url);
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			// The file name carries the latest version, e.g. version 2.0 becomes
			// "ExampleAppV2.0.apk" in the public "ExampleApp" folder.
			request.setDestinationInExternalPublicDir(
					"ExampleApp",
					"ExampleAppV" + updateInfo.getResult().getLatest_version() + ".apk");
			request.setShowRunningNotification(true);// 下载过程中显示通知
			request.setVisibleInDownloadsUi(false);// 不在系统下载界面中显示
			DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
			result = downloadManager.enqueue(request);// 开始下载
			StringBuffer downloadAppIds = new StringBuffer("");
			downloadAppIds.append(result).append(",")
					.append(updateInfo.getResult().getLatest_version())
					.append(",").append(url);
			SettingUtils.setDownloadAppInfo(this, downloadAppIds.toString());
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * bindViews must run first because showUpdateInfo writes into the views it looks up.
	 */
	protected void init() {
		bindViews();
		showUpdateInfo();
	}

	protected void showProgress(int progress, int total) {
		// Shows progress as a percentage, e.g. 45 becomes "45%".
		progressText.setText(progress + "%");
	}

	/**
	 * Touch coordinates are relative to this window, so a point is outside only past the decor
	 * bounds plus slop. For example, with slop 16 and width 600, x=610 is inside and x=620 is
	 * outside.
	 */
	protected boolean isOutsideTouch(Activity mActivity, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int slop = ViewConfiguration.get(mActivity)
				.getScaledWindowTouchSlop();
		View decor = mActivity.getWindow().getDecorView();
		if ((x < -slop) || (y < -slop) || (x > (decor.getWidth() + slop))
				|| (y > (decor.getHeight() + slop))) {
			return true;
		}
		return false;
	}

	protected void bindViews() {
		titleText = (TextView) findViewById(R.id.tvwTitle);
		infoLayout = (LinearLayout) findViewById(R.id.linInfo);
		infoText = (TextView) findViewById(R.id.tvwInfo);
		leftButton = (Button) findViewById(R.id.btnInfoLeft);
		leftButton.setOnClickListener(this);
		rightButton = (Button) findViewById(R.id.btnInfoRight);
		rightButton.setOnClickListener(this);
		downloadLayout = (LinearLayout) findViewById(R.id.lltDownload);
		progressText = (TextView) findViewById(R.id.tvwProgress);
		progressText.setOnClickListener(this);
		progressTextBack = (TextView) findViewById(R.id.tvwProgress1);
		progressTextBack.setOnClickListener(this);
		downloadLeftText = (TextView) findViewById(R.id.tvDownloadLeft);
		downloadLeftText.setOnClickListener(this);
	}

	/**
	 * Saves to AppConfig.DOWNLOAD_PATH using the same version-based name as enqueueDownload, and
	 * keeps the handle so the download can be cancelled later. Progress and outcome arrive through
	 * DownloadCallback.
	 */
	protected void startDownload(Update updateInfo) {
		if (updateInfo == null
				|| TextUtils.isEmpty(updateInfo.getResult().getUrl())) {
			AppUtils.toastShowMsg(UpdateAppDialog.this, "更新出错啦");
			return;
		}
		String url = updateInfo.getResult().getUrl().trim();

		fileDownloader = new FileDownloader();
		requestHandler = fileDownloader.download(HttpMethod.GET, url,
				AppConfig.DOWNLOAD_PATH
						+ "ExampleAppV"
						+ updateInfo.getResult().getLatest_version() + ".apk", null,
				false, false, new DownloadCallback(this));
	}

	protected void showUpdateInfo() {
		// The receiver and handler are created before the null check, so both fields are set on
		// either branch.
		downloadReceiver = new UpdateAppDownloadReceiver();

		handler = new Handler(new MessageCallback(this));

		updateInfo = SettingAct.updateInfo;
		if (updateInfo != null) {
			downloadLayout.setVisibility(View.GONE);

			titleText.setText("更新提示");
			infoText.setText(updateInfo.getResult().getLatest_version_info());

			leftButton.setText("以后再说");
			// Code 3 marks a forced update, but it gets the same label as every other code.
			switch (updateInfo.getResult().getNeedupdate()) {
			// 强制更新
			case 3:
				rightButton.setText("现在更新");
				break;
			default:
				rightButton.setText("现在更新");
				break;
			}
			infoLayout.setVisibility(View.VISIBLE);
		} else {
			cancelDownload();
			finish();
		}
	}

	/**
	 * For a forced update (code 3), dismissing still closes the screen, but with result code -100,
	 * so the caller can tell the update was refused. Other codes simply cancel and close.
	 */
	protected void onLeftClick() {
		if (updateInfo == null) {
			cancelDownload();
			finish();
			return;
		}
		switch (updateInfo.getResult().getNeedupdate()) {
		// 强制更新
		case 3:
			AppUtils.toastShowMsg(UpdateAppDialog.this, "当前版本存在严重bug,求立即更新");
			finishWithResult();
			break;
		default:
			cancelDownload();
			finish();
			break;
		}
	}

	/**
	 * Codes 1, 2 and 3 download in-app and switch from the info layout to the progress layout. Any
	 * other code hands off to the system DownloadManager and closes at once, showing a toast only
	 * when the returned id is 0.
	 */
	protected void onRightClick() {
		if (updateInfo == null
				|| TextUtils.isEmpty(updateInfo.getResult().getUrl())) {
			AppUtils.toastShowMsg(UpdateAppDialog.this, "更新出错啦");
			cancelDownload();
			finish();
			return;
		}
		switch (updateInfo.getResult().getNeedupdate()) {
		case 1:
			startDownload(updateInfo);
			infoLayout.setVisibility(View.GONE);
			downloadLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			startDownload(updateInfo);
			infoLayout.setVisibility(View.GONE);
			downloadLayout.setVisibility(View.VISIBLE);
			break;
		// 强制更新
		case 3:
			startDownload(updateInfo);
			infoLayout.setVisibility(View.GONE);
			downloadLayout.setVisibility(View.VISIBLE);
			break;
		default:
			// enqueueDownload returns 0 when the download could not be started
			if (enqueueDownload(updateInfo) <= 0) {
				AppUtils.toastShowMsg(this, "下载失败");
			}
			cancelDownload();
			finish();
			break;
		}
	}

	/**
	 * The result code is set before finish so that it reaches the calling Activity.
	 */
	protected void finishWithResult() {
		setResult(-100);
		cancelDownload();
		finish();
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		case R.id.btnInfoLeft:
			onLeftClick();
			break;
		case R.id.btnInfoRight:
			onRightClick();
			break;
		// Tapping the front progress text flips it to the back text, and FlipAnimatorListener
		// receives the animation callbacks.
		case R.id.tvwProgress:
			// flip the progress text over to its back side
			com.nineoldandroids.animation.AnimatorSet tSet = new com.nineoldandroids.animation.AnimatorSet();
			tSet.playTogether(
					com.nineoldandroids.animation.ObjectAnimator.ofFloat(progressText, "rotationY", 0.0f, 180.0f),
					com.nineoldandroids.animation.ObjectAnimator.ofFloat(progressText, "alpha", 1.0f, 0.0f),
					com.nineoldandroids.animation.ObjectAnimator.ofFloat(findViewById(R.id.tvwProgress1),
							"rotationY", 180.0f, 360.0f),
					com.nineoldandroids.animation.ObjectAnimator.ofFloat(findViewById(R.id.tvwProgress1), "alpha",
							0.0f, 1.0f));
			tSet.addListener(new FlipAnimatorListener(this));
			tSet.setDuration(1500).start();
			break;
		case R.id.tvwProgress1:
			// The back face acts like the left button, so a forced update still ends with result
			// -100.
			onLeftClick();
			break;
		case R.id.tvDownloadLeft:
			finishWithResult();
			break;
		}
	}

	public void cancelDownload() {
		if (requestHandler != null) {
			requestHandler.cancel();
		}
	}

	protected void showDownloadFailed() {
		progressText.setText("下载失败");
		progressText.setTextColor(Color.parseColor("#FF0000"));
	}

	@Override
	public void onBackPressed() {
		// back key is ignored while this dialog is shown
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dia_updateapp);
		init();
	}

	@Override
	protected void onDestroy() {
		// Both handles are cancelled so that no download keeps calling back into a destroyed
		// Activity.
		cancelDownload();
		if (downloadHandler != null) {
			downloadHandler.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		unregisterReceiver(downloadReceiver);
		super.onPause();
	}

	@Override
	protected void onResume() {
		registerReceiver(downloadReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		super.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consuming an outside ACTION_DOWN keeps Activity's default outside-touch handling, which
		// can finish a dialog-style window, from running.
		if (event.getAction() == MotionEvent.ACTION_DOWN && isOutsideTouch(this, event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}
}
