/*
 * Wraps the system DownloadManager for the app update. get returns one shared instance;
 * startDownload builds a request from an UpdaterConfig, queues it and hands the returned id to
 * UpdaterUtils.saveDownloadId; getDownloadStatus looks an id up again. The instance keeps no state
 * of its own, so a caller that wants the status must supply the saved id.
 */
package com.talmedor.superkid.updater.updater;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.talmedor.superkid.utils.LogUtil;

import java.io.File;

/**
 * Runs the update download through the system DownloadManager and remembers its id.
 */
public class FileDownloadManager {

    private static final String TAG = "FileDownloadManager";

    private static FileDownloadManager instance;

    private FileDownloadManager() {
    }

    /**
     * Synchronized so that two threads calling at once still get one instance, which is created on
     * the first call.
     */
    public static synchronized FileDownloadManager get() {
        if (instance == null) {
            instance = new FileDownloadManager();
        }
        return instance;
    }

    public DownloadManager getDM(Context context) {
        // Uses the application context so the service lookup is not tied to a short-lived
        // activity.
        return (DownloadManager) context.getApplicationContext()
                .getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * The DownloadManager.STATUS_* of a download, or -1 when the system does not know the id.
     */
    public int getDownloadStatus(Context context, long downloadId) {
        // Filters on one id, so at most one row comes back.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = getDM(context).query(query);
            // An unknown id gives an empty cursor, so moveToFirst fails and the method falls
            // through to -1.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // Closing in finally releases the cursor both when a status is returned and when the
            // query throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * Queues the file of the config into downloadPath/filename (an old file there is replaced)
     * and saves the download id.
     */
    public void startDownload(UpdaterConfig config) {
        Context context = config.getContext();
        try {
            DownloadManager.Request request =
                    new DownloadManager.Request(Uri.parse(config.getFileUrl()));
            request.setAllowedNetworkTypes(config.getAllowedNetworkTypes());
            request.setAllowedOverRoaming(config.isAllowedOverRoaming());
            // When shown, the notification stays after the download completes rather than
            // disappearing with the progress.
            request.setNotificationVisibility(config.isShowDownloadUI()
                    ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    : DownloadManager.Request.VISIBILITY_HIDDEN);
            if (config.isCanMediaScanner()) {
                request.allowScanningByMediaScanner();
            }
            if (!TextUtils.isEmpty(config.getTitle())) {
                request.setTitle(config.getTitle());
            }
            if (!TextUtils.isEmpty(config.getDescription())) {
                request.setDescription(config.getDescription());
            }
            // Marks the file as an APK so the system offers to install it when it is opened.
            request.setMimeType("application/vnd.android.package-archive");

            File dir = new File(config.getDownloadPath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, config.getFilename());
            // Removing a file left by an earlier download lets the new one land on exactly this
            // path instead of beside it under another name.
            if (file.exists()) {
                file.delete();
            }
            request.setDestinationUri(Uri.fromFile(file));

            // enqueue returns the id at once while the file downloads in the background; saving
            // the id lets its status be queried later.
            long downloadId = getDM(context).enqueue(request);
            UpdaterUtils.saveDownloadId(context, downloadId);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // e.g. an empty or non-http URL: nothing is downloaded
            LogUtil.e(TAG, "download not started: " + e.getMessage());
        }
    }
}
