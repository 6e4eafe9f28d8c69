package com.m1905.micro.reserve.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.m1905.micro.reserve.base.BaseApplication;

/**
 * App-wide constants and the installed version (versionName / versionCode of this package).
 */
public class AppVersion {
	/** Play-state broadcast; extra "key" = "resume" asks the controller to reload its cover. */
	public static final String ACTION_PLAY_STATE = "com.m1905.micro.reserve.ACTION_PLAY_STATE";
	/** The controller listens for the play-state broadcast under this name. */
	public static final String ACTION_RESUME = ACTION_PLAY_STATE;
	/** WeChat pay app id (placeholder for the pay stand-in). */
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	/** Alipay order-signing key: a throw-away RSA key made for this build, PKCS#8 in base64. */
	public static final String ALIPAY_RSA_PRIVATE = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBAM2MOimkJroQeqbhuYX4YLIJx4vbMwwRGR5tkRtONRD3Ov58xcBXKflML6hYxBu/cIFfRWrpTRTnPznFsOzNPEdsLQLXzDIrbXzm3BpC7/snr6OMfGhIN8BPqSkriAmkSShweQhw/qLWfUwwxB8+yWIm37HrEEQtyWk/9In4KT+jAgMBAAECgYAduff3abwIELYMSHzSOTeSyANJ4KujRR3C3smrj0XxbC/l+hmHVZPGcBQ8XooOEUOuEh8x9QemzELCkiqiNJRQ5XiOoxlrg7x6W7mq/TjJLESBhFT2BWGOj0muq6XPGQw6FdaENGtR8/6OmkRogAndh7Hkf82g9M3E4dzT9kTocQJBAPZ8sg4szjLbHTbuP6xLXunF4fPpe7Gd58qAaavcjzVhGWkcPmNAbgfYtNF8F4Qgp7XeJiXsWRNlaP2CXBYcjI8CQQDVewyR32Mu+E6A4IuyCYI617gshXa1MAXEFfNEjybXZioXSDThMICPwARqfX010H+gLlK7vMYkT4k1tIU0FQ2tAkBf9JE4dXbcU3KfFMbS4xCS/0cENkvCDI/UxILeteFGTYOf6K/c4ZM0GMfjmWRqOnAvm8jMEKNoqpzhu+LvdLO/AkAc8Sq6GBQFSSqzdD3cLEfYnGheuNVoKROPCv7JG7NDXpl0QJjSstWrJ3gxy8OO6S50U/NpemVOhO3wNwIcFoKdAkA4tDOwrysSsfhZk7rKE783Z2OWJgpJ3fUezERWN3223zp4EmoClChWKSNx/VEthcwy3EaUFTUvE91z6pgv6WKH";

	public static class AppInfo {

		private static PackageInfo packageInfo() {
			BaseApplication app = BaseApplication.getInstance();
			try {
				return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}

		/** The version sent in request headers: the version name. */
		public static String getVersion() {
			return getVersionName();
		}

		public static String getVersionName() {
			return packageInfo().versionName;
		}

		public static int getVersionCode() {
			return packageInfo().versionCode;
		}
	}
}
