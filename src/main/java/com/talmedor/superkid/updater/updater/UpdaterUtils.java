/*
 * Static helpers for a self-update flow built on the system DownloadManager. They store and read
 * the current download id in shared preferences and look up a finished download's file or the
 * progress of the current one. They also check that the download component is enabled, compare a
 * downloaded APK's version with the installed app and launch the installer. Updater and
 * ApkInstallReceiver combine these steps.
 */
package com.talmedor.superkid.updater.updater;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.talmedor.superkid.utils.SharedPreferencesUtil;

import java.io.File;
import java.util.List;

public class UpdaterUtils {

    /**
     * 安装
     */
    public static void startInstall(Context context, String path) {
        File file = new File(path);
        Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
        // The caller may be a receiver or another non-activity context, so the installer starts in
        // a new task.
        installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
            installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(context, "com.talmedor.superkid.fileProvider", file);
            installApkIntent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            installApkIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(installApkIntent);
    }

    /**
     * 比较版本
     *
     * @return 是否更新
     */
    public static boolean compare(Context context, String path) {
        // True only when the APK parses, has the same package name as this app and a strictly
        // higher versionCode. An APK with code 12 against installed 11 gives true; 11 against 11
        // gives false.
        PackageInfo apkInfo = getApkInfo(context, path);
        if (apkInfo == null) {
            return false;
        }
        String localPackage = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(localPackage, 0);

            if (apkInfo.packageName.equals(localPackage)) {
                if (apkInfo.versionCode > packageInfo.versionCode) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取apk信息
     */
    private static PackageInfo getApkInfo(Context context, String path) {
        File file = new File(path);
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo returns null for a file that is not a readable APK.
        PackageInfo info = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_ACTIVITIES);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }


    /**
     * 获得文件
     */
    @Nullable
    public static String getFileFromId(Context context, long id) {
        // Filtering on both id and success means pending or failed downloads give null, just like
        // an unknown id.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id).setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
        Cursor cursor = null;
        try {
            cursor = FileDownloadManager.get().getDM(context).query(query);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
        } finally {
            // The finally block closes the cursor on every path, including the early return of the
            // URI.
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * 是否可打开指定intent
     */
    public static boolean intentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // False means no activity handles the intent, so callers skip startActivity.
        return list.size() > 0;
    }

    /**
     * 检查系统Download组件的状态
     */
    public static boolean checkDownloadState(Context context) {
        String downloadPackage = "com.android.providers.downloads";
        int state;
        try {
            PackageManager pm = context.getPackageManager();
            // getApplicationEnabledSetting throws when the package does not exist, and that case
            // is reported as disabled.
            state = pm.getApplicationEnabledSetting(downloadPackage);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The default state and the enabled state both count as usable; only the three disabled
        // states give false.
        return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
    }

    /**
     * 打开系统应用信息页
     */
    public static void showDownloadSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Points to the app-details page of the system downloads package, where the user can
        // enable it again.
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        if (intentAvailable(context, intent)) {
            context.startActivity(intent);
        }
    }


    /**
     * 获得保存在本地的downloadId
     */
    public static long getLocalDownloadId(Context context) {
        // Ids of finished downloads are matched against this stored value by the receiver and by
        // Updater.
        return SharedPreferencesUtil.queryLong("sp_name_update", "update_download_id");
    }

    /**
     * 保存downloadId到本地配置
     */
    public static void saveDownloadId(Context context, long downloadId) {
        SharedPreferencesUtil.save("sp_name_update", "update_download_id", downloadId);
    }


    /**
     * 获取下载进度
     */
    public static long query(Context context, String appName) {
        // Returns the percentage done, 0 to 100, of the stored download, or -1 when no download
        // matches the stored id.
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(getLocalDownloadId(context));
        //cursor初始化
        Cursor cursor = FileDownloadManager.get().getDM(context).query(query);

        long downloadSoFar = -1;
        //cursor不为null，并且向下移动成功
        if (cursor != null && cursor.moveToFirst()) {
            //总需下载的字节数
            int totalColumn = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            //已经下载的字节数
            int soFarColumn = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            long total = cursor.getLong(totalColumn);
            long soFar = cursor.getLong(soFarColumn);
            cursor.close();
            // Integer math: 3,500,000 of 10,000,000 bytes gives 350,000,000 / 10,000,000 = 35. A
            // total of 0 or less, such as an unknown size, gives 0 instead of dividing.
            downloadSoFar = total > 0 ? soFar * 100 / total : 0;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return -1;
        }

        return downloadSoFar;
    }
}
