/*
 * Loader result callback; the message is the parsed text, a file path, or error text.
 */
package com.talmedor.superkid.baselib.asychttp;

public interface OnLoadDataCallBack {
	void onLoadSuccess(Request request,int code, String msg);
	void onLoadFailed(Request request,int statusCode, String responseString);
}
