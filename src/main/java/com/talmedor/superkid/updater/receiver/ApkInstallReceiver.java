/*
 * Handles download-manager broadcasts. When the finished download has the id the updater stored,
 * its file is installed if it is a newer build of this app. A tap on the download notification
 * opens the system downloads list.
 */
package com.talmedor.superkid.updater.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talmedor.superkid.updater.updater.UpdaterUtils;

public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Downloads with any other id are ignored.
            if (downloadApkId==UpdaterUtils.getLocalDownloadId(context)) {
                installApk(context,downloadApkId);
            }
        } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // A receiver context has no activity task, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    private static void installApk(Context context,long downloadApkId) {
        String fileUri = UpdaterUtils.getFileFromId(context,downloadApkId);
        // Null when no successful download with this id is found.
        if (fileUri == null) {
            return;
        }
        // Turns the local URI string into a plain file path for the version check and the
        // installer.
        String filePath = Uri.parse(fileUri).getPath();
        if (filePath != null && UpdaterUtils.compare(context, filePath)) {
            UpdaterUtils.startInstall(context, filePath);
        }
    }
}
