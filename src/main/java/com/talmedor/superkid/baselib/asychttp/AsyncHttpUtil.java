/*
 * Sends the GET or POST described by a Request through shared, lazily built HTTP clients and
 * reports the outcome to an OnLoadDataCallBack. loadData uses the shared async client: on success
 * it parses the body through the request's Response on a cached thread pool, then posts the
 * callbacks to a main-looper Handler. loadSyncData uses a separate SyncHttpClient and runs parsing
 * and the listener on the calling thread. Both clients share one PersistentCookieStore and send
 * the system http.agent as user-agent. initRequestParams adds checkID and token to POST bodies and
 * to sync GET queries.
 */
package com.talmedor.superkid.baselib.asychttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ConnectTimeoutException;

public class AsyncHttpUtil {
	private static final String TAG = "AsyncHttpUtil";

	/**
	 * Timeout in milliseconds (20000) used whenever a caller passes 0.
	 */
	private static final int DEFUALT_TIME_OUT = 20 * 1000;
	/**
	 * Created on first use and then shared by every request, together with the cookie store below.
	 */
	private static AsyncHttpClient httpClient = null;
	private static SyncHttpClient synHttpCilent = null;
	private static PersistentCookieStore cookieStore = null;
	/**
	 * Success and failure callbacks from loadData are posted here so they run on the main thread.
	 */
	public static Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Response parsing runs on this pool so it stays off the main thread.
	 */
	public static ExecutorService threadPool = Executors.newCachedThreadPool();

	public final static AsyncHttpClient init(Context appContext) {
		return init(appContext, 0);
	}

	/**
	 * Only the first call builds the client; appContext matters only then, for the cookie store.
	 * Every call resets the timeout on the shared client, so it reflects the latest caller:
	 * timeOut 0 gives 20000 ms, and 5000 gives 5000 ms.
	 */
	public final static AsyncHttpClient init(Context appContext, int timeOut) {
		if (httpClient == null) {
			httpClient = com.hu.berry.baselib.asychttp.AsyncHttpUtil.newClient();
			if (cookieStore == null)
				cookieStore = new PersistentCookieStore(appContext);
			// 添加头部信息
			httpClient.getHttpClient().getParams()
					.setParameter(ClientPNames.ALLOW_CIRCULAR_REDIRECTS, true);
			httpClient.setCookieStore(cookieStore);
			httpClient.addHeader("user-agent",
					System.getProperty("http.agent"));
		}
		if (timeOut == 0) {
			httpClient.setTimeout(DEFUALT_TIME_OUT);
		} else {
			httpClient.setTimeout(timeOut);
		}
		return httpClient;
	}

	/**
	 * The sync client always uses the 20 s default, because no request timeout reaches it. It
	 * reuses the async client's cookie store if one already exists.
	 */
	public static SyncHttpClient getSyncHttpClient(Context appContext) {
		if (synHttpCilent == null) {
			synHttpCilent = new SyncHttpClient();
			synHttpCilent.setTimeout(DEFUALT_TIME_OUT);
			if (cookieStore == null) {
				cookieStore = new PersistentCookieStore(appContext);
			}
			synHttpCilent.setCookieStore(cookieStore);
			synHttpCilent.addHeader("user-agent",
					System.getProperty("http.agent"));
		}
		return synHttpCilent;
	}

	/**
	 * 获取网络数据
	 * 
	 * @param request
	 *            请求实体
	 */
	public static void loadData(final Request request) {
		loadData(request, null, false);
	}

	public static void loadData(final Request request, final OnLoadDataCallBack cb) {
		loadData(request, cb, false);
	}

	/**
	 * Stores cb on the request and then wraps both cb and the request's own listener in one
	 * handler. The raw listener is always called before cb.
	 */
	public static void loadData(final Request request, final OnLoadDataCallBack cb,
                                boolean install) {
		request.cb= cb;
		final TextHttpResponseHandler requestListener = request.getResponseListener();
		// 设置回调方法
		TextHttpResponseHandler httpResHandler = new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				if (requestListener != null) {
					requestListener.onFailure(statusCode, headers,
							responseString, throwable);
				}
				
				// A status of 0 means no HTTP response arrived. A connect or socket timeout
				// reports code 1, and any other such failure reports code 0. A real HTTP error
				// passes its status, for example 404 gives the message ending "(404)".
				if (cb != null) {
					if (statusCode == 0) {
						if (throwable instanceof SocketTimeoutException
								|| throwable instanceof ConnectTimeoutException) {
							cb.onLoadFailed(request, 1, "请求超时，请检查网络后重试(1)");
						} else {
							cb.onLoadFailed(request, 0, "请求超时，请检查网络后重试(0)");
						}
					} else {
						cb.onLoadFailed(request, statusCode, "请求失败，请稍后再试("+statusCode+")");
					}
				}
			}

			@Override
			public void onSuccess(final int statusCode, final Header[] headers,
					final String responseString) {
				// Parsing is moved off the main thread. All results are then posted back to the
				// handler.
				threadPool.execute(new Runnable() {
					@Override
					public void run() {
						try {
							if (handler == null)
								handler = new Handler(Looper.getMainLooper());
							// The Response gets the main handler before parse so it can post its
							// own work.
							request.getResponse().setHandler(handler);
							request.getResponse().parse(request, responseString);
							
							if (handler != null) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										try {
											// getCode is read when the posted runnable runs on the
											// main thread, not when it was posted. For -1, neither
											// the listener nor cb is called here.
											if (request.getResponse().getCode() == -1) {
												//数据未处理，等处理完回调
											} else {
												if (requestListener != null) {
													requestListener.onSuccess(statusCode,headers,responseString);
												}
												// When canCallback is false, cb is skipped but the
												// raw listener above has still received onSuccess.
												if (cb != null && request.canCallback()) {
													int rspCode = request.getResponse().getCode();
													String rspMsg = request.getResponse().getMsg();
													// For code -2, the raw body is kept in errorRsp and
													// the message becomes the fixed error text.
													if (rspCode == -2) {
														request.setErrorRsp(responseString);
														rspMsg = "错误信息";
													}
													cb.onLoadSuccess(request,rspCode,rspMsg);
												}
											}
										} catch (Exception exp) {
											exp.toString();
										}
									}
								});
							}
							// Runs on the pool thread right after the success runnable is queued.
							request.getResponse().handleData();
						} catch (Exception exp) {
							if (handler != null) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										if (requestListener != null) {
											requestListener.onFailure(
													statusCode, headers, responseString, null);
										}
										if (cb != null) {
											cb.onLoadFailed(request, statusCode, responseString);
										}
									}
								});
							}
							exp.printStackTrace();
						}
					}
				});
			}
		};
		// The check comes after the handler is built. An empty URL or null context returns without
		// any callback, so cb never hears back.
		if (TextUtils.isEmpty(request.getUrl())
				|| request.getContext() == null) {
			return;
		}

		switch (request.getHttpType()) {
		case HttpType.GET:
			// Async GET appends only the caller's params, so checkID and token are not added,
			// unlike POST.
			String UrlWithParams = request.getUrl()
					+ params2String(request.getParams());
			init(request.getContext(),request.getTimeOut()).get(UrlWithParams, httpResHandler);
			break;
		case HttpType.POST:
			RequestParams requestParams = initRequestParams(request);
			init(request.getContext(),request.getTimeOut()).post(request.getUrl(), requestParams, httpResHandler);
			break;
		// Any other type sends nothing and calls nothing.
		default:
			break;
		}
	}

    public static void loadSyncData(final Request request) {
		loadSyncData(request,false);
    }

    /**
     * Blocks the calling thread. Results go only to the request's raw listener, since no
     * OnLoadDataCallBack is involved.
     */
    public static void loadSyncData(final Request request, boolean install) {
		final TextHttpResponseHandler requestListener = request.getResponseListener();
    	TextHttpResponseHandler httpResHandler = new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				if (requestListener != null) {
					requestListener.onFailure(statusCode, headers,
							responseString, throwable);
				}
			}

			@Override
			public void onSuccess(final int statusCode, final Header[] headers,
					final String responseString) {
				request.getResponse().setHandler(handler);
				request.getResponse().parse(request, responseString);
				if (requestListener != null) {
					requestListener.onSuccess(statusCode,headers,responseString);
				}
				request.getResponse().handleData();
			}
		};
		if (TextUtils.isEmpty(request.getUrl())
				|| request.getContext()==null) {
			return;
		}
		
		// Built for both methods, so a sync GET URL does carry checkID and token.
		RequestParams requestParams = initRequestParams(request);
		try {
			switch (request.getHttpType()) {
			case HttpType.GET:
				String UrlWithParams = request.getUrl() + params2String(requestParams);
				getSyncHttpClient(request.getContext()).get(UrlWithParams, httpResHandler);
				break;
			case HttpType.POST:
				getSyncHttpClient(request.getContext()).post(request.getUrl(),
						requestParams, httpResHandler);
				break;
			default:
				break;
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}
    }
    /**
     * Streams the response into acceptFile and stores callBack on the request. Progress, success
     * and failure are passed to the callback.
     */
    public static void downloadFile(final Request request, File acceptFile,final OnDownloadCallBack callBack) {
    	request.cb = callBack;
		FileAsyncHttpResponseHandler fileResHandler = new FileAsyncHttpResponseHandler(acceptFile) {
			
			@Override
			public void onProgress(int arg0, int arg1) {
				if (callBack != null)
					callBack.onProgress(arg0, arg1);
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, File file) {
				// Only status 200 counts as success, with the file path as the message. For
				// example, 206 is reported as failed with an empty message.
				if (statusCode== 200) {
					if (callBack != null) {
						String path = file.getPath();
						callBack.onLoadSuccess(request,statusCode,path);
					}
				} else {
					if (callBack != null)
						callBack.onLoadFailed(request, statusCode, "");
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] arg1, Throwable arg2,
					File arg3) {
				if (callBack != null)
					callBack.onLoadFailed(request, statusCode, "");
			}
		};
		
    	switch (request.getHttpType()) {
		case HttpType.GET:
			String UrlWithParams = request.getUrl()
					+ params2String(request.getParams());
			init(request.getContext(),request.getTimeOut()).get(UrlWithParams, fileResHandler);
			break;
		case HttpType.POST:
			RequestParams requestParams = initRequestParams(request);
			init(request.getContext(),request.getTimeOut()).post(request.getUrl(), requestParams, fileResHandler);
			break;
		default:
			break;
		}
    }
    
	/**
	 * Null or empty params give "". Otherwise the result is "?" plus the encoded params, for example "?a=1&b=2",
	 * so the URL must not already carry a query.
	 */
	public static String params2String(RequestParams params) {
		return params == null ? "" : AsyncHttpClient.getUrlWithQueryString(false, "", params);
	}

	/**
	 * 添加额外的参数
	 */
	public static RequestParams initRequestParams(Request request) {
		AccessibleRequestParams params = new AccessibleRequestParams();
		if (request.getParams() != null) {
			params = request.getParams().clone();
		}
		params.put("checkID", AsyncHttpConstant.CHECKID);
		params.put("token", AsyncHttpConstant.TOKEN);
		return params;
	}

	public static void cancelRequest(Context ctx) {
		// Goes through init, so it also creates the client if needed and resets the shared timeout
		// to 20 s.
		init(ctx).cancelRequests(ctx, true);
	}
}
