package com.m1905.micro.reserve.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.m1905.micro.reserve.common.PhoneDevice;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Describes this phone: model, maker and model, and a stable device id.
 */
public class DeviceUtils {

	public static PhoneDevice getDevice(Context context) {
		return new PhoneDevice(Build.MODEL, Build.MANUFACTURER + " " + Build.MODEL, getDeviceId(context));
	}

	/** ANDROID_ID, or (when the phone has none) a UUID made from the build's fingerprint. */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (TextUtils.isEmpty(id)) {
			id = UUID.nameUUIDFromBytes((Build.FINGERPRINT + Build.MODEL).getBytes(StandardCharsets.UTF_8)).toString();
		}
		return id;
	}
}
