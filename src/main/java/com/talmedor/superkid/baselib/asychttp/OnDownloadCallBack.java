/*
 * Load callback that also receives download progress and the total.
 */
package com.talmedor.superkid.baselib.asychttp;

public interface OnDownloadCallBack extends OnLoadDataCallBack {
	void onProgress(int progress, int total);

}
