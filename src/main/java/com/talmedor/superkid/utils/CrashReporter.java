/*
 * Writes uncaught exceptions to a crash file and then ends the process.
 * attachCurrentThreadUncatchExceptionHandler stores the app's version name and code in static
 * fields. It then installs a default handler for threads that have no handler of their own. That
 * handler names a file from the version fields and the current time, writes a header line and the
 * stack trace, then calls System.exit(0). unattachCurrentThreadUncatchExceptionHandler gives the
 * calling thread its own handler, which exits without writing and overrides the default for that
 * thread.
 */
package com.talmedor.superkid.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 崩溃异常写入本地文件
 */
public class CrashReporter {

    /**
     * Installed only by unattach; it ends the process with status 0 and records nothing.
     */
    private static Thread.UncaughtExceptionHandler mUnattachHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            System.exit(0);
        }
    };

    /**
     * Formats epoch milliseconds as 14 digits, year through second with no separators, in the
     * default time zone.
     */
    public static String yyyy_MM_DD_HH_mm_format(long times) {
        String formatString = "yyyyMMddHHmmss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString);
        return dateFormat.format(new Date(times));
    }

    public static void attachCurrentThreadUncatchExceptionHandler(final Context context,
                                                                  final String crashPath) {
        // If the package lookup fails, the name stays "" and the code 0, and these values still
        // appear in the file name.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            versioncode = pi.versionCode;
        } catch (Exception e1) {
        }

        // Replaces the process-wide default handler, not just the current thread's.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                ex.printStackTrace();
                // A null crashPath skips writing, and the process simply exits.
                if (crashPath != null) {
                    PrintWriter ps = null;
                    String dirName = crashPath;
                    File dir = new File(crashPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    String time = yyyy_MM_DD_HH_mm_format(System.currentTimeMillis());
                    // For version name 1.2 and code 12, this gives crashPath/android_1.2_12__
                    // followed by the 14-digit time and .crash.
                    String crashFileName = dirName + "/android_" + versionName
                            + "_" + versioncode + "__" + yyyy_MM_DD_HH_mm_format(System.currentTimeMillis())
                            + ".crash";
                    File crashFile = new File(crashFileName);
                    if (!crashFile.exists()) {
                        try {
                            crashFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        // If the file cannot be opened for writing, the process exits without
                        // recording the crash.
                        ps = new PrintWriter(crashFileName);
                    } catch (FileNotFoundException e) {
                        System.exit(0);
                        return;
                    }

                    String msg = String.format(
                            "crashed by uncaught exception at " + time
                                    + ", thread: %s\r\n", thread.getName());
                    // The header becomes " uid= manufacturer=<maker> device=<model>
                    // content=crashed by uncaught exception at <time>, thread: <name>" with CRLF,
                    // and the stack trace follows it.
                    msg = " uid=" + " manufacturer=" + Build.MANUFACTURER
                            + " device=" + Build.MODEL
                            + " content=" + msg;
                    ps.write(msg);
                    ex.printStackTrace(ps);
                    ps.flush();
                    ps.close();
                }

                // kill self process
                System.exit(0);
            }
        });
    }

    public static void unattachCurrentThreadUncatchExceptionHandler() {
        Thread.currentThread().setUncaughtExceptionHandler(mUnattachHandler);
    }

    /**
     * attach writes these and the crash handler reads them; Java initialises them before any
     * static method runs, so declaring them last does not matter.
     */
    private static String versionName = "";
    private static int versioncode = 0;

}
