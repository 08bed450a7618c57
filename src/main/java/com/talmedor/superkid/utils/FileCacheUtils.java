/*
 * Measures and empties a folder tree by walking it recursively. getCacheSize sums file lengths and
 * formats the total in 1024-based units with two decimals; deleteFilesByDirectory removes files
 * but leaves every folder in place. Both treat a null or missing path as empty.
 */
package com.talmedor.superkid.utils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folder.
 */
public class FileCacheUtils {

    /**
     * The size of all files under the folder, e.g. "0.00KB", "1.25MB".
     */
    public static String getCacheSize(File file) throws Exception {
        return formatSize(getFolderSize(file));
    }

    /**
     * Deletes every file under the folder and keeps the folders. A missing folder counts as
     * cleared.
     */
    public static boolean deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.exists()) {
            return true;
        }
        boolean success = true;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File item : files) {
                if (item.isDirectory()) {
                    // The non-short-circuit &= keeps trying the remaining items after a failure;
                    // the result is false if any deletion failed.
                    success &= deleteFilesByDirectory(item);
                } else {
                    success &= item.delete();
                }
            }
        }
        return success;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A file passed in directly counts with its own length.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder it cannot list, and such a folder adds 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File item : files) {
                size += getFolderSize(item);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        // For example, 1310720 bytes is 1280 KB, which is not under 1024, so it shows as 1.25MB.
        double kb = size / 1024d;
        if (kb < 1024) {
            return scale(kb) + "KB";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return scale(mb) + "MB";
        }
        return scale(mb / 1024d) + "GB";
    }

    private static String scale(double value) {
        // Rounds half up to two places, so 0.125 gives 0.13.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
