/*
 * Singleton that starts a download of the app update package, or installs an already downloaded
 * one when UpdaterUtils.compare accepts it. download() first checks that the system download
 * component is usable. It then uses the download id saved earlier to decide between installing,
 * restarting and leaving a running download alone, and the download work itself goes through
 * FileDownloadManager.
 */
package com.talmedor.updater.updater;

import android.app.DownloadManager;
import android.net.Uri;
import android.widget.Toast;

import com.talmedor.superkid.R;

public class Updater {

    private static final int STATUS_UN_FIND = -1;
    private UpdaterConfig updaterConfig;
    private static Updater instance;

    private Updater(){}
    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized Updater get(){
        if(instance==null){
            instance = new Updater();
        }
        return instance;
    }

    public void download(UpdaterConfig updaterConfig){

        if(!UpdaterUtils.checkDownloadState(updaterConfig.getContext())) {
            Toast.makeText(updaterConfig.getContext(), R.string.system_download_component_disable, Toast.LENGTH_SHORT).show();
            UpdaterUtils.showDownloadSetting(updaterConfig.getContext());
            // Returning here leaves the previously stored config unchanged.
            return;
        }

        this.updaterConfig = updaterConfig;
        long downloadId = UpdaterUtils.getLocalDownloadId(updaterConfig.getContext());
        if(downloadId != -1L){
            //判断文件是否存在
            // 1. 存在，再判断是否在下载状态
            //      1.1 若正在下载，无需再次下载
            //      1.2 已暂停，继续下载
            // 2. 不存在，继续下载
            FileDownloadManager fdm = FileDownloadManager.get();
            int status = fdm.getDownloadStatus(updaterConfig.getContext(),downloadId);
            // Statuses with no case, such as running or pending, do nothing, so an active download
            // is not started twice.
            switch (status){
                case DownloadManager.STATUS_PAUSED:
                    startDownload(updaterConfig);
                    break;
                case STATUS_UN_FIND:
                case DownloadManager.STATUS_FAILED:
                    startDownload(updaterConfig);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //得到了本地路径
                    String filePath = Uri.parse(UpdaterUtils.getFileFromId(updaterConfig.getContext(),downloadId)).getPath();
                    //对比文件是否是新的包
                    if(filePath!=null) {
                        if(UpdaterUtils.compare(updaterConfig.getContext(), filePath)){
                            //是新的包，可以安装
                            UpdaterUtils.startInstall(updaterConfig.getContext(), filePath);
                            return;
                        }else {//先删除遗留的老包
                            // Compare rejected the finished package, so its download record is
                            // removed before downloading again; when the path is null this removal
                            // is skipped.
                            fdm.getDM(updaterConfig.getContext()).remove(downloadId);
                        }
                    }
                    //不是一个新的包，重新下载新的包
                    startDownload(updaterConfig);
                    break;
            }
        }else{
            //该下载java没有生成任何下载id，该java没用用过，可以进行下载
            startDownload(updaterConfig);
        }
    }

    /**
     * 方法描述：开始下载
     **/
    private void startDownload(final UpdaterConfig config) {
        FileDownloadManager.get().startDownload(config);
    }

    /**
     * Returns null until a download() call gets past the component check.
     */
    public UpdaterConfig getUpdaterConfig(){
        return updaterConfig;
    }
}
