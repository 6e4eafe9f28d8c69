/*
 * Stores Serializable objects as separate files inside a directory, each named by the string
 * EncryptUtils.MD5 returns for a key. The directory is the private "M1905_APP_INFO" directory from
 * a Context, AppConfig.cacheDir when none is given, or a File or path from the caller. The
 * Context, path and no-directory overloads check their arguments and pass to the File overloads,
 * which do the work. saveObject writes with Java serialization, readObject reads back only after
 * isUseableDataCache finds the hashed file, and clearCookie deletes it. Expiry is judged from a
 * file's last-modified time or, for database data, from a per-key time kept by SettingUtils.
 */
package com.m1905.micro.reserve.util;

import android.content.Context;
import android.text.TextUtils;

import com.m1905.micro.reserve.common.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CookieUtils {
	
	/**
	 * 清除缓存
	 * @param context
	 * @param param
	 * @return
	 */
	public static boolean clearCookie(Context context, String param) {
		// A null context or empty key returns false before any directory is resolved; otherwise
		// getDir supplies the private directory, creating it if absent.
		if (null != context && !TextUtils.isEmpty(param))
			return clearCookie(param, context.getDir("M1905_APP_INFO", Context.MODE_PRIVATE));
		return false;
	}

	/**
	 * 清除缓存
	 * @param param
	 * @return
	 */
	public static boolean clearCookie(String param) {
		if (TextUtils.isEmpty(param))
			return false;
		// Entries written through saveObject(source, param) live in AppConfig.cacheDir, so only
		// this overload or a File or path naming that directory can clear them.
		return clearCookie(param, AppConfig.cacheDir);
	}

	/**
	 * 清除缓存
	 * @param param
	 * @param file
	 * @return
	 */
	public static boolean clearCookie(String param, File file) {
		boolean result = false;
		if (TextUtils.isEmpty(param) || file == null || !file.exists()) {
			LogUtils.i("清除缓存失败,原因：参数错误");
			return false;
		}
		// The existence check hashes the key the same way as the target file below, so a missing
		// entry is logged as no cached data rather than as a failed delete.
		if (!isUseableDataCache(param, file)) {
			LogUtils.i("清除缓存失败,原因：没有可用缓存数据");
			return result;
		}
		File targetFile = new File(file, EncryptUtils.MD5(param));
		// The result of delete is returned as is, so false can also mean the file existed but
		// could not be removed.
		if (targetFile.exists())
			return targetFile.delete();
		LogUtils.i("清除缓存失败,原因：没有可用缓存数据");
		return result;
	}

	/**
	 * 清除缓存
	 * @param param
	 * @param path
	 * @return
	 */
	public static boolean clearCookie(String param, String path) {
		if (TextUtils.isEmpty(path) || TextUtils.isEmpty(param))
			return false;
		File file = new File(path);
		return clearCookie(param, file);
	}

	/**
	 * 清除过期缓存（超过30天）
	 * @param file
	 * @return
	 */
	public static boolean clearTimeoutCookie(final File file) {
		if (file == null || !file.exists()) {
			LogUtils.i("清除缓存失败,原因：参数错误");
			return false;
		}
		// Every direct child of the directory is treated as a cache entry, whatever key produced
		// it.
		File[] allCookie = file.listFiles();
		for (int i = 0; i < allCookie.length; i++) {
			// An absent entry ends the sweep with false, and entries after it are not examined.
			if (allCookie[i] == null || !allCookie[i].exists()) {
				LogUtils.i("清除缓存失败,原因：没有可用缓存数据");
				return false;
			}
			// Age is in whole seconds; 2592000 is 30 × 24 × 3600, so a file last modified 31 days
			// ago (2678400 s) is deleted and one from 29 days ago is kept.
			long time = (System.currentTimeMillis() - allCookie[i].lastModified()) / 1000;
			if (time > 2592000L) {
				if (allCookie[i].delete()) {
					LogUtils.d("删除过期缓存成功");
				} else {
					LogUtils.d("删除过期缓存失败");
				}
			}
		}
		// True is returned even when some deletes failed, since those are only logged.
		return true;
	}

	/**
	 * 判断缓存是否失效
	 * @param param
	 * @param millis
	 * @return
	 */
	public static boolean isCacheOverdue(String param, long millis) {
		// A missing file reports lastModified as 0, so an absent entry counts as overdue for any
		// millis below the current epoch time; only AppConfig.cacheDir is searched.
		File file = new File(AppConfig.cacheDir, EncryptUtils.MD5(param));
		if (System.currentTimeMillis() - file.lastModified() > millis) {
			return true;
		}
		return false;
	}

	/**
	 * 本地数据库缓存过期判断
	 * @param context
	 * @param param
	 * @param millis
	 * @return
	 */
	public static boolean isDBOverdue(Context context, String param, long millis) {
		// With millis = 3600000 the data is overdue once more than an hour has passed since the
		// stored time.
		long lastTime  = SettingUtils.getDBLastModifyTime(context, param);
		if (System.currentTimeMillis() - lastTime > millis) {
			return true;
		}
		return false;
	}

	/**
	 * 判断是否有可用缓存
	 * @param context
	 * @param param
	 * @return
	 */
	public static boolean isUseableDataCache(Context context, String param) {
		// This looks under the private "M1905_APP_INFO" directory, matching the other Context
		// overloads.
		if (null != context && !TextUtils.isEmpty(param))
			return isUseableDataCache(param, context.getDir("M1905_APP_INFO", Context.MODE_PRIVATE));
		return false;
	}
	/**
	 * 判断是否有可用缓存
	 * @param param
	 * @param file
	 * @return
	 */
	private static boolean isUseableDataCache(String param, File file) {
		// Private, so outside callers reach this check through the Context or path overloads.
		boolean result = false;
		if (TextUtils.isEmpty(param) || file == null || !file.exists()) {
			return false;
		}
		String md5Name = EncryptUtils.MD5(param);
		File targetFile = new File(file, md5Name);
		if (targetFile != null && targetFile.exists()) {
			return true;
		}
		return result;
	}

	/**
	 * 判断是否有可用缓存
	 * @param param
	 * @param path
	 * @return
	 */
	public static boolean isUseableDataCache(String param, String path) {
		if (TextUtils.isEmpty(param) || TextUtils.isEmpty(path))
			return false;
		File file = new File(path);
		return isUseableDataCache(param, file);
	}

	/**
	 * 缓存读取
	 * @param context
	 * @param cookie
	 * @return
	 */
	public static Serializable readObject(Context context, final String cookie) {
		if (null != context && !TextUtils.isEmpty(cookie)) {
			return readObject(cookie, context.getDir("M1905_APP_INFO", Context.MODE_PRIVATE));
		}
		return null;
	}

	/**
	 * 缓存读取
	 * @param cookie
	 * @return
	 */
	public static Serializable readObject(final String cookie) {
		if (TextUtils.isEmpty(cookie))
			return null;
		return readObject(cookie, AppConfig.cacheDir);
	}

	/**
	 * 缓存读取
	 * @param param
	 * @param file
	 * @return
	 */
	public static Serializable readObject(final String param, File file) {
		// Null is returned both for a missing entry and for any read failure, so callers cannot
		// tell the two apart.
		if (TextUtils.isEmpty(param) || file == null || !file.exists() || !isUseableDataCache(param, file)) {
			LogUtils.i("本地读取失败");
			return null;
		}
		Serializable textObj = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = new FileInputStream(new File(file, EncryptUtils.MD5(param)));
			ois = new ObjectInputStream(fis);
			Serializable readObj = (Serializable) ois.readObject();
			ois.close();
			// textObj is assigned only after readObject succeeds, so any exception leaves the null
			// result.
			textObj = readObj;
		} catch (Exception e) {
			LogUtils.i(e.getMessage());
			// 类结构已变化的旧缓存无法再读取，删除之
			if (e instanceof InvalidClassException) {
				File targetFile = new File(file, EncryptUtils.MD5(param));
				if (targetFile != null && targetFile.exists())
					targetFile.delete();
			}
		} finally {
			// Close errors are only logged and do not change the returned object.
			try {
				if (ois != null) {
					ois.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
				LogUtils.i(e.getMessage());
			}
		}
		return textObj;
	}

	/**
	 * 缓存读取
	 * @param param
	 * @param path
	 * @return
	 */
	public static Serializable readObject(final String param, String path) {
		if (TextUtils.isEmpty(path) || TextUtils.isEmpty(param))
			return null;
		// Existence is checked here and again inside the File overload.
		if (isUseableDataCache(param, path)) {
			File file = new File(path);
			return readObject(param, file);
		} else {
			return null;
		}
	}

	/**
	 * 缓存保存
	 * @param context
	 * @param source
	 * @param param
	 * @return
	 */
	public static boolean saveObject(Context context, Serializable source, final String param) {
		if (null != context && null != source && !TextUtils.isEmpty(param)) {

			return saveObject(source, param, context.getDir("M1905_APP_INFO", Context.MODE_PRIVATE));
		}
		return false;
	}

	/**
	 * 缓存保存
	 * @param source
	 * @param param
	 */
	public static boolean saveObject(Serializable source, final String param) {
		// No checks here; the File overload rejects a null source, empty key or missing directory.
		return saveObject(source, param, AppConfig.cacheDir);
	}

	/**
	 * 缓存保存
	 * @param source
	 * @param param
	 * @param file
	 * @return
	 */
	public static boolean saveObject(Serializable source, final String param, File file) {
		boolean save = false;
		if (source == null || TextUtils.isEmpty(param) || file == null || !file.exists()) {
			LogUtils.i("本地存入失败");
			return save;
		}
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// Opening the stream replaces any earlier entry saved under the same key.
			fos = new FileOutputStream(new File(file, EncryptUtils.MD5(param)));
			oos = new ObjectOutputStream(fos);
			oos.writeObject(source);
			oos.flush();
			oos.close();

			// True only after writeObject and flush both finished without an exception.
			save = true;
		} catch (Exception e) {
			LogUtils.i(e.getMessage());
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}
				if (fos != null) {
					fos.close();
				}
				LogUtils.i("本地存入成功");
			} catch (Exception e) {
				LogUtils.i(e.getMessage());
			}
		}
		return save;
	}

	/**
	 * 缓存保存
	 * @param source
	 * @param param
	 * @param path
	 * @return
	 */
	public static boolean saveObject(Serializable source, final String param, String path) {
		if (TextUtils.isEmpty(path) || TextUtils.isEmpty(param) || source == null)
			return false;
		File file = new File(path);
		return saveObject(source, param, file);
	}
}
