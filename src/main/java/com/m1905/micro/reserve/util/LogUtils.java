package com.m1905.micro.reserve.util;

import android.util.Log;

/**
 * Debug and info logging under one tag.
 */
public class LogUtils {
	private static final String TAG = "reserve";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}
}
