package com.m1905.micro.reserve.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.common.AppVersion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network state, the base fields every request carries, and the room dialogs.
 */
public class NetUtils {

	/** Whether the app has a connected network. */
	public static boolean isConnect() {
		return isConnect(BaseApplication.getInstance());
	}

	public static boolean isConnect(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Adds the base fields (channel id, app version, device uuid) to a request's params. */
	public static void setBaseParams(JSONObject params, Context context) {
		try {
			params.put("pid", AppUtils.getChannelID(context));
			params.put("ver", AppVersion.AppInfo.getVersionName());
			params.put("uuid", BaseApplication.getInstance().getUuid(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** The room's time is over: tells the user, who may ask the staff to renew. */
	public static void showDeadLineDialog(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage("您的包厢使用时间已到，如需继续使用请联系店员续订")
				.setPositiveButton("确定", null)
				.show();
	}

	/** Asks before leaving the room remote; yes closes the screen. */
	public static void showExitDialog(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage("确定退出包厢遥控吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
