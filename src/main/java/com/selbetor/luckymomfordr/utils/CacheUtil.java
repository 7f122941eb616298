/*
 * Both public methods walk the same two directories, and the external one is included only while
 * external storage is mounted. Sizes are summed in bytes through every subdirectory, then
 * formatted in steps of 1024. Clearing deletes everything inside the cache directories but keeps
 * the directories themselves.
 */
package com.selbetor.luckymomfordr.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and empties the app's cache directories (internal, and external when mounted).
 */
public class CacheUtil {

    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing directory counts as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, and such a directory adds nothing to
        // the total.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            // Children are emptied first, because File.delete cannot remove a directory that is
            // not empty. Failed deletes are ignored.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Example: 1258291 bytes gives "1.2MB"; under 1 KB the bytes are shown as "512B".
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double value = size / 1024.0;
        int unit = 0;
        // The loop stops at TB, so anything larger stays in TB with a value over 1024.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Rounds half up to one decimal, e.g. 1228.8 KB becomes 1.2 after one division and is
        // labelled MB.
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + UNITS[unit];
    }
}
