package com.m1905.micro.reserve.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.m1905.micro.reserve.common.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folders on external storage, and file helpers for the avatar.
 */
public class SDUtils {

	/** Points AppConfig at ExampleApp/cache and ExampleApp/download on external storage and creates them. */
	public static void initAppDirectory() {
		File root = new File(Environment.getExternalStorageDirectory(), "ExampleApp");
		AppConfig.cacheDir = new File(root, "cache");
		File download = new File(root, "download");
		AppConfig.DOWNLOAD_PATH = download.getPath() + "/";
		AppConfig.cacheDir.mkdirs();
		download.mkdirs();
	}

	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		out.flush();
	}

	/** Saves the bitmap as a JPEG named name in the cache folder; null when it cannot be written. */
	public static File saveTmpAvatar(Bitmap bitmap, String name) {
		AppConfig.cacheDir.mkdirs();
		File file = new File(AppConfig.cacheDir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
