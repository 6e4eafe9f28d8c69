/*
 * Reports and clears the app's cache. The size walks the internal cache and, only while external
 * storage is mounted, the external cache, then formats the byte count. The clean methods empty a
 * directory's contents recursively but keep the directory itself.
 */
package com.m1905.micro.reserve.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its size (internal plus external cache directory) and clearing it.
 */
public class DataCleanManager {

    /**
     * The external cache is skipped unless storage is mounted, so the total may cover the internal
     * cache alone.
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    public static void cleanFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    /**
     * A null or missing file counts 0. listFiles returns null for a plain file, which then counts
     * its own length.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Children are emptied depth-first before being deleted, because File.delete fails on a
     * non-empty directory. A null dir or a non-directory does nothing.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Bytes as "0.0KB", "1.5MB" or "2.0GB".
     */
    private static String getFormatSize(long size) {
        // For example, 1,572,864 bytes gives 1536 KB, then 1.5MB. Zero bytes gives "0.0KB".
        // Locale.US keeps the decimal point a dot.
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.1fMB", mb);
        }
        return String.format(Locale.US, "%.1fGB", mb / 1024);
    }
}
