package com.hu.berry.baselib.asychttp;

/**
 * 文本/文件下载回调接口
 * 
 */

public interface OnDownloadCallBack extends OnLoadDataCallBack {
    /**
     * 数据加载的进度显示<br>
     * 需要下载的文件可以在此接口中更新下载进度
     * 
     * @param read 已经下载的数据流大小
     * @param total 将要被下载的总数据流大小
     */
    void onProgress(int read, int total);
}
