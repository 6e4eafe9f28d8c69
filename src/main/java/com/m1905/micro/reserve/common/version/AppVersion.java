package com.m1905.micro.reserve.common.version;

/**
 * The installed version code, as read by the settings screen.
 */
public class AppVersion {

	public static int getVersionCode() {
		return com.m1905.micro.reserve.common.AppVersion.AppInfo.getVersionCode();
	}
}
