package com.m1905.micro.reserve.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.m1905.micro.reserve.dao.LatAndLong;
import com.m1905.micro.reserve.dao.User;

/**
 * Saved settings and session data, all in one SharedPreferences file.
 */
public class SettingUtils {
	static final String PREFS = "reserve_settings";
	private static final String KEY_USER = "user";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_UUID = "uuid";
	private static final String KEY_PUSH_USER_ID = "push_user_id";
	private static final String KEY_LAST_GPS = "last_gps_location";
	private static final String KEY_TIPS = "tips_state";
	private static final String KEY_DOWNLOAD_APP = "download_app_info";
	private static final String KEY_LAST_ROOM = "last_room";
	private static final String KEY_LAST_BIND = "last_bind";
	private static final String KEY_DB_MODIFY = "db_last_modify_";
	private static final String KEY_GUIDED = "activity_guided";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static String get(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	private static void put(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	/** The saved login profile, or null when none is saved. */
	public static User getUserData(Context context) {
		String json = get(context, KEY_USER);
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			return new Gson().fromJson(json, User.class);
		} catch (JsonSyntaxException e) {
			return null;
		}
	}

	/** Gson JSON of the logged-in user; "" on logout. */
	public static void saveUser(Context context, String json) {
		put(context, KEY_USER, json);
	}

	public static String getToken(Context context) {
		return get(context, KEY_TOKEN);
	}

	public static void saveToken(Context context, String token) {
		put(context, KEY_TOKEN, token);
	}

	public static String getUuid(Context context) {
		return get(context, KEY_UUID);
	}

	public static void saveUuid(Context context, String uuid) {
		put(context, KEY_UUID, uuid);
	}

	/** The push service's user id; "" until push has reported one. */
	public static String getPushUserId(Context context) {
		return get(context, KEY_PUSH_USER_ID);
	}

	/** The last GPS fix, or null when none is saved. */
	public static LatAndLong getLastGPSLocation(Context context) {
		String json = get(context, KEY_LAST_GPS);
		return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LatAndLong.class);
	}

	public static void saveLastGPSLocation(Context context, LatAndLong latAndLong) {
		put(context, KEY_LAST_GPS, new Gson().toJson(latAndLong));
	}

	/** Push notifications switch: 1 on (the default), 0 off. */
	public static int getTipsState(Context context) {
		return prefs(context).getInt(KEY_TIPS, 1);
	}

	public static void setTipsState(Context context, int state) {
		prefs(context).edit().putInt(KEY_TIPS, state).apply();
	}

	/** "downloadId,version[,url]" of a pending update download; "" when none. */
	public static String getDownloadAppInfo(Context context) {
		return get(context, KEY_DOWNLOAD_APP);
	}

	public static void setDownloadAppInfo(Context context, String info) {
		put(context, KEY_DOWNLOAD_APP, info);
	}

	/** JSON of the last scanned room (Play); "" when none. */
	public static String getLastRoom(Context context) {
		return get(context, KEY_LAST_ROOM);
	}

	public static void setLastRoom(Context context, String json) {
		put(context, KEY_LAST_ROOM, json);
	}

	/** JSON of the last hall binding (GBind); "" when none. */
	public static String getLastBind(Context context) {
		return get(context, KEY_LAST_BIND);
	}

	public static void setLastBind(Context context, String json) {
		put(context, KEY_LAST_BIND, json);
	}

	/** When the cached data under key was last refreshed (ms); 0 when never. */
	public static long getDBLastModifyTime(Context context, String key) {
		return prefs(context).getLong(KEY_DB_MODIFY + key, 0L);
	}

	/** Whether the cinema-detail guide was shown before; the first call records it as shown. */
	public static boolean activityIsGuided(Context context) {
		boolean guided = prefs(context).getBoolean(KEY_GUIDED, false);
		if (!guided) {
			prefs(context).edit().putBoolean(KEY_GUIDED, true).apply();
		}
		return guided;
	}
}
