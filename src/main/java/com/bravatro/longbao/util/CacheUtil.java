/*
 * Measures and empties the app's internal cache folder and, while external storage is mounted, the
 * external cache folder too. Both entry points check the mount state the same way, so the size
 * shown covers the folders that clearing empties. Sizes are summed recursively in bytes and
 * formatted as text.
 */
package com.bravatro.longbao.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and, when mounted, external).
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, which getFolderSize counts as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes what the folder holds; the folder itself stays so the app can keep using it.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles returns null when the folder cannot be read, and then nothing in it is
        // deleted.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A subfolder is emptied first because File.delete fails on a folder that still
                // has children.
                deleteDir(child);
            }
            // The result of delete is ignored, so files that could not be deleted stay and are
            // counted again next time.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // An unreadable folder adds 0 instead of failing the whole total.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * One decimal and a unit from KB up, e.g. "0.0KB", "12.5KB", "1.2MB".
     */
    private static String getFormatSize(double size) {
        // The byte count is divided by 1024 at each step until it falls under 1024. For example, 0
        // bytes gives "0.0KB", 12800 bytes gives 12.5 KB, and 1258291 bytes gives 1228.8 KB and
        // then 1.2 MB.
        double kiloByte = size / 1024;
        if (kiloByte < 1024) {
            // The double's exact value is rounded half up to one decimal, and toPlainString keeps
            // the result out of exponent notation.
            return new BigDecimal(kiloByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return new BigDecimal(megaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1024) {
            return new BigDecimal(gigaByte).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        double teraBytes = gigaByte / 1024;
        // Anything of 1024 GB or more is shown in TB, the largest unit.
        return new BigDecimal(teraBytes).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
