package com.m1905.micro.reserve.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.LoginAct;
import com.m1905.micro.reserve.act.SettingAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.UpdateModel;
import com.m1905.micro.reserve.dao.LCity;
import com.m1905.micro.reserve.dao.Update;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Observable;
import java.util.Observer;

/**
 * Small app helpers: toasts, screen sizes, dialing, the chosen city, the session's end and the
 * transport encoding of tokens and passwords.
 */
public class AppUtils {
	private static final String KEY_CURRENT_CITY = "current_city";

	public static void toastShowMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** The transport encoding of tokens and encrypted passwords: URL-encoding (UTF-8). */
	public static String getPwd(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** value, or def when value is null. */
	public static <T> T avoidNull(T value, T def) {
		return value == null ? def : value;
	}

	/** The server refused the token (403): the saved login is cleared and the login screen opens. */
	public static void tokenErro(Activity activity) {
		SettingUtils.saveToken(activity, "");
		SettingUtils.saveUser(activity, "");
		BaseApplication app = BaseApplication.getInstance();
		app.islogin = false;
		app.setCurrentUser(null);
		app.setToken("");
		app.setMobile("");
		toastShowMsg(activity, "登录已过期，请重新登录");
		activity.startActivity(new Intent(activity, LoginAct.class));
	}

	/** Opens the dialer with the number. */
	public static void call(Context context, String phone) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDisplayWidthC(Context context) {
		return getDisplayWidth(context);
	}

	public static int dp2px(int dp, Context context) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Saves the chosen city (id, name). */
	public static void setCurrentCity(Context context, LCity.ResultEntity.CityEntity city) {
		context.getSharedPreferences(SettingUtils.PREFS, Context.MODE_PRIVATE).edit()
				.putString(KEY_CURRENT_CITY, new Gson().toJson(city)).apply();
	}

	/** The saved city, or null when none was chosen. */
	public static LCity getCurrentCity(Context context) {
		String json = context.getSharedPreferences(SettingUtils.PREFS, Context.MODE_PRIVATE)
				.getString(KEY_CURRENT_CITY, "");
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		LCity city = new LCity();
		city.getResult().setCity(new Gson().fromJson(json, LCity.ResultEntity.CityEntity.class));
		return city;
	}

	public static String getChannelID(Context context) {
		return context.getString(R.string.default_channelid);
	}

	/** Checks for a newer version; a result is kept where the settings screen reads it. */
	public static void checkVersion(Context context) {
		final UpdateModel model = new UpdateModel();
		model.addObserver(new Observer() {
			@Override
			public void update(Observable observable, Object data) {
				if (model.state == 100 && data instanceof Update) {
					SettingAct.updateInfo = (Update) data;
				}
			}
		});
		model.checkVersion(context);
	}
}
