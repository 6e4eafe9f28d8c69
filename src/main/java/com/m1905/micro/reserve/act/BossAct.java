/*
 * Hosts a WebView showing a fixed analytics page, with a reload button and a logout sheet that
 * slides up from the bottom. The back key and the back button both open the sheet instead of
 * leaving. Pressing back while the sheet is open only dismisses it. The sheet is rebuilt each time
 * it is shown, and its buttons are wired to separate listener classes that receive this activity.
 */
package com.m1905.micro.reserve.act;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.base.BaseAct;

public class BossAct extends BaseAct implements OnClickListener {
	
	private WebView webView;
	private RelativeLayout backLayout;
	private RelativeLayout reloadLayout;
	private Dialog logoutDialog = null;

	@SuppressWarnings("deprecation")
	private void showLogoutDialog() {
		// An open sheet is dismissed before a new one replaces the field, so at most one sheet is
		// on screen.
		if (logoutDialog != null && logoutDialog.isShowing()) {
				logoutDialog.dismiss();
				logoutDialog = null;
		}

		// Reuses the avatar dialog layout: the first button becomes the prompt text and the second
		// the logout action.
		View view = LayoutInflater.from(this).inflate(
				R.layout.dia_modify_avatar, null);
		Button cameraImage = (Button) view.findViewById(R.id.btnTakePhotos);
		cameraImage.setText("确认退出吗？");

		Button logoutButton = (Button) view.findViewById(R.id.btnLocalPhotos);
		logoutButton.setText("退出登录");
		logoutButton.setOnClickListener(new BossLogoutClick(this));

		view.findViewById(R.id.btnCancle).setOnClickListener(new BossLogoutCancelClickListener(this));
		view.setOnClickListener(new BossLogoutPanelClickListener(this));

		int screenWidth;
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Display.getSize exists from HONEYCOMB_MR2 on; older releases use the deprecated
		// getWidth.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) { 
			screenWidth = wm.getDefaultDisplay().getWidth();
		} else {
			Point   size   =   new   Point();   
			wm.getDefaultDisplay().getSize(size);   
			screenWidth   =   size.x;   
		}

		// Copies the window's attributes and changes only the width, so the sheet spans the full
		// screen width and keeps the dialog style's other settings.
		WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
		logoutDialog = new Dialog(this,R.style.ModifyDialog);
		logoutDialog.setContentView(view);
		Window window = logoutDialog.getWindow();
		wl.copyFrom(window.getAttributes());
		wl.width = screenWidth;
		logoutDialog.getWindow().setAttributes(wl);
		window.setWindowAnimations(R.style.AnimBottom);
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		logoutDialog.show();

	}


	/**
	 * Unlike showLogoutDialog, this leaves logoutDialog set after dismissing it.
	 */
	final void dismissLogoutDialog(){
		if(null!=logoutDialog&&logoutDialog.isShowing()){
			logoutDialog.dismiss();
		}
	}
	

	@Override
	public void onBackPressed() {
		// Back toggles the sheet and never calls super, so the back key does not close this
		// activity.
		if(null!=logoutDialog&&logoutDialog.isShowing()){
			logoutDialog.dismiss();
		}else{
			showLogoutDialog();
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.rlright:
			webView.reload();
			break;
		case R.id.rltBack:
			showLogoutDialog();
			break;
		default:
			break;
		}
	}


	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boss);
		backLayout = (RelativeLayout) findViewById(R.id.rltBack);
		reloadLayout = (RelativeLayout) findViewById(R.id.rlright);

		backLayout.setOnClickListener(this);
		reloadLayout.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.webView);
	    webView.setWebViewClient(new BossWebViewClient(this));
		webView.loadUrl("http://analytics.example/Wechat/Analyse/index");
	}
	

}
