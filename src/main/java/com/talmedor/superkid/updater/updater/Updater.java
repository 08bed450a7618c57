/*
 * Decides what to do when an update is requested, based on the download id stored by UpdaterUtils.
 * It can start a new download, install a newer APK that has already finished, or leave a download
 * in progress alone. The single shared instance keeps the last config accepted by download, which
 * other code reads through getUpdaterConfig.
 */
package com.talmedor.superkid.updater.updater;

import android.app.DownloadManager;
import android.net.Uri;
import android.widget.Toast;

import com.talmedor.superkid.R;

public class Updater {

    /**
     * Handled the same way as a paused download: a new download is started.
     */
    private static final int STATUS_UN_FIND = -1;

    private static Updater instance;

    private Updater() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static Updater get() {
        if (instance == null) {
            instance = new Updater();
        }
        return instance;
    }

    private UpdaterConfig updaterConfig;

    public void download(UpdaterConfig updaterConfig) {
        // If the system download component is disabled, the user is sent to its settings page and
        // the config is not kept.
        if (!UpdaterUtils.checkDownloadState(updaterConfig.getContext())) {
            Toast.makeText(updaterConfig.getContext(), R.string.system_download_component_disable, Toast.LENGTH_SHORT).show();
            UpdaterUtils.showDownloadSetting(updaterConfig.getContext());
            return;
        }
        this.updaterConfig = updaterConfig;
        long downloadId = UpdaterUtils.getLocalDownloadId(updaterConfig.getContext());

        // Only -1 is treated as "no download id stored yet".
        if (downloadId != -1) {
            FileDownloadManager manager = FileDownloadManager.get();
            int status = manager.getDownloadStatus(updaterConfig.getContext(), downloadId);
            // Paused, unknown and failed downloads start over; pending and running ones reach
            // default and are left alone, so a second request does not start a duplicate download.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case STATUS_UN_FIND:
                    startDownload(updaterConfig);
                    break;
                case DownloadManager.STATUS_FAILED:
                    startDownload(updaterConfig);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    String filePath = Uri.parse(UpdaterUtils.getFileFromId(updaterConfig.getContext(), downloadId)).getPath();
                    if (filePath != null) {
                        // A finished file that is a newer build of this app is installed and
                        // nothing is downloaded. Otherwise the entry is removed from the download
                        // manager and the download starts again, which also happens when the path
                        // is null.
                        if (UpdaterUtils.compare(updaterConfig.getContext(), filePath)) {
                            UpdaterUtils.startInstall(updaterConfig.getContext(), filePath);
                            break;
                        } else {
                            manager.getDM(updaterConfig.getContext()).remove(downloadId);
                        }
                    }
                    startDownload(updaterConfig);
                    break;
                default:
                    break;
            }
        } else {
            startDownload(updaterConfig);
        }
    }

    private void startDownload(UpdaterConfig updaterConfig) {
        FileDownloadManager manager = FileDownloadManager.get();
        manager.startDownload(updaterConfig);
    }

    public UpdaterConfig getUpdaterConfig() {
        return updaterConfig;
    }
}
