package com.m1905.micro.reserve.common;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage (SDUtils.initAppDirectory resets and creates them).
 */
public class AppConfig {
	public static File cacheDir = new File(Environment.getExternalStorageDirectory(), "ExampleApp/cache");
	public static String DOWNLOAD_PATH = new File(Environment.getExternalStorageDirectory(), "ExampleApp/download").getPath() + "/";
}
