/*
 * Sends GET and POST requests described by Request objects through one shared AsyncHttpClient, or
 * for loadSyncData one shared SyncHttpClient, both using the same PersistentCookieStore. In
 * loadData a wrapping handler parses a successful body on threadPool, then posts the listener and
 * OnLoadDataCallBack calls to the main looper; failures are mapped to a code and message.
 * initRequestParams copies the request's params and adds checkID, token and device. Each call to
 * init also resets the shared client's timeout.
 */
package com.hu.berry.baselib.asychttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.hu.berry.baselib.utils.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 使用方法： AsyncHttpUtil.init(Context context) 初始化 AsyncHttpUtil.loadData
 * 调用loadData方法加载数据 AsyncHttpUtil.cancelRequest(Context context) 当界面销毁时，调用此函数
 * 取消所有请求
 */
public class AsyncHttpUtil {

	/**
	 * Shared by both clients; whichever of init or getSyncHttpClient runs first creates it from
	 * the Context it was given.
	 */
	private static PersistentCookieStore cookieStore;
	private static SyncHttpClient synHttpClient;
	private static AsyncHttpClient httpClient;

	/**
	 * Public and mutable; loadData's success path recreates it if it has been set to null.
	 */
	public static Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Runs response parsing off the callback thread; the cached pool starts a new thread whenever
	 * no idle one is free.
	 */
	public static ExecutorService threadPool = Executors
			.newCachedThreadPool();
	private static final String TAG = "AsyncHttpUtil";

	/**
	 * Milliseconds; used when init receives a timeout of 0, and always for the sync client.
	 */
	private static final int DEFAULT_TIME_OUT = 20000;

	/**
	 * A client whose requests each get their own context over the shared one, which keeps the
	 * cookie store: requests at the same time would read each other's connection from it, and one
	 * whose connection was already released fails. Version B's AsyncHttpUtil builds its client here
	 * too.
	 */
	public static AsyncHttpClient newClient() {
		// false leaves loopj's NoHttpResponseException workaround off; 80 and 443 are the HTTP and
		// HTTPS ports.
		return new AsyncHttpClient(false, 80, 443) {
			@Override
			protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client,
					HttpContext httpContext, HttpUriRequest uriRequest, String contentType,
					ResponseHandlerInterface responseHandler, Context context) {
				// The child context falls back to the shared parent for attributes it lacks, while
				// anything a request sets stays in the child.
				return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext),
						uriRequest, contentType, responseHandler, context);
			}
		};
	}

	public static final AsyncHttpClient init (Context context){
		return init(context, 0);
	}
	public static final AsyncHttpClient init(Context context, int timeOut) {

		// Created once, so later calls ignore their Context but still reset the timeout below.
		if (httpClient == null) {
			httpClient = newClient();

			if (cookieStore == null) {
				cookieStore = new PersistentCookieStore(context);
			}

			httpClient.getHttpClient().getParams()
					.setParameter("http.protocol.allow-circular-redirects", true);

			httpClient.setCookieStore(cookieStore);
			// Sends the platform's http.agent system property as the User-Agent header.
			httpClient.addHeader("user-agent",
					System.getProperty("http.agent"));

		}

		// For example init(ctx), or a Request with timeout 0, gives 20000 ms, and 5000 gives 5000
		// ms.
		if (timeOut == 0) {
			httpClient.setTimeout(DEFAULT_TIME_OUT);
		}else{
			httpClient.setTimeout(timeOut);
		}
		
		return httpClient;
	}

	public static SyncHttpClient getSyncHttpClient(Context context) {
		if (synHttpClient == null) {
			// A separate client with a fixed 20000 ms timeout; it shares the cookie store but not
			// the async client's redirect setting or per-request context.
			synHttpClient = new SyncHttpClient();

			synHttpClient.setTimeout(DEFAULT_TIME_OUT);
			if (cookieStore == null) {
				cookieStore = new PersistentCookieStore(context);
			}
			synHttpClient.setCookieStore(cookieStore);
			synHttpClient.addHeader("user-agent",
					System.getProperty("http.agent"));
		}

		return synHttpClient;
	}

	public static void loadData(Request request) {
		loadData(request, null, false);
	}

	public static void loadData(Request request, OnLoadDataCallBack cb) {
		loadData(request, cb, false);
	}

	public static void loadData(final Request request,
			final OnLoadDataCallBack callback, boolean useRawURL) {
		// Stored on the request before the URL and context checks, so it is set even when nothing
		// is sent.
		request.cb = callback;
		final TextHttpResponseHandler oriResp = request.getResponseListener();

		TextHttpResponseHandler resp = new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				if (oriResp != null) {
					oriResp.onFailure(statusCode, headers, responseString,
							throwable);
				}
				if (callback != null) {
					// Status 0 means no HTTP response arrived: timeouts report code 1 and other
					// errors code 0. Otherwise the HTTP status is the code, so a 500 gives
					// onLoadFailed(request, 500, "...(500)").
					if (statusCode == 0) {
						if (throwable instanceof SocketTimeoutException
								|| throwable instanceof ConnectTimeoutException) {
							callback.onLoadFailed(request, 1, "请求超时，请检查网络后重试(1)");
						} else {
							callback.onLoadFailed(request, 0, "请求超时，请检查网络后重试(0)");
						}
					} else {
						callback.onLoadFailed(request, statusCode, "请求失败，请稍后再试("
								+ statusCode + ")");
					}
					LogUtil.debug("HTTP", request.toString()
							+ "\n-------RESPONSE-----\n" + "message"
							+ responseString);

				}
			}

			@Override
			public void onSuccess(final int statusCode,
					final Header[] headers, final String responseString) {
				// Parsing runs on threadPool; only the listener and callback calls are posted back
				// to the main looper.
				threadPool.execute(new Runnable() {

					@Override
					public void run() {
						try {
							if (handler == null) {
								handler = new Handler(Looper.getMainLooper());
							}
							request.getResponse().setHandler(handler);
							// Must finish before the post below, since the posted code reads
							// getCode and getMsg from the parsed response.
							request.getResponse().parse(request, responseString);
							if (handler != null) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										try {
											// Code -1 delivers nothing at all, not even to the
											// request's own listener.
											if (request.getResponse()
													.getCode() == -1) {
												return;
											}
											if (oriResp != null) {
												oriResp.onSuccess(statusCode,
														headers, responseString);
											}
											if (callback != null
													&& request.canCallback()) {

												int code = request.getResponse()
														.getCode();
												String msg = request
														.getResponse().getMsg();
												// Code -2 keeps the raw body through setErrorRsp and
												// replaces the message; code 1002 returns after the
												// listener has been told but before callback.
												if (code == -2) {
													request.setErrorRsp(responseString);
													msg = "错误信息";
												} else if (code == 1002) {
													return;
												}
												callback.onLoadSuccess(request,
														code, msg);
											}
											LogUtil.debug("HTTP", request
													.toString()
													+ "\n-------RESPONSE-----\n"
													+ responseString);

										} catch (Exception e) {
											// Removes every backslash followed by the letter u and
											// four lowercase letters or digits, so escaped
											// character codes drop out of the logged body.
											String responseStr = responseString
													.replaceAll(
															"\\\\u[0-9a-z]{4}",
															"");
											LogUtil.debug("HTTP", request
													.toString()
													+ "\n-------RESPONSE-----\n"
													+ "message" + responseStr);
											e.printStackTrace();
										}
									}
								});
							}

							// Runs on the pool thread after posting, so it is not ordered against
							// the posted callbacks on the main thread.
							request.getResponse().handleData();

						} catch (Exception e) {

							// An exception from parse or handleData becomes a failure on the main
							// thread with the same HTTP status; a fastjson JSONException replaces
							// the body with a fixed parse-error message.
							if (handler != null) {
								handler.post(new Runnable() {

									@Override
									public void run() {

										String str = responseString;
										if (e instanceof JSONException) {
											str = "数据解析错误";
										}
										if (oriResp != null) {
											oriResp.onFailure(statusCode,
													headers, str, null);
										}
										if (callback != null) {
											callback.onLoadFailed(request,
													statusCode, str);
										}
									}
								});
							}
							e.printStackTrace();
							String responseString2 = responseString.replaceAll(
									"\\\\u[0-9a-z]{4}", "");
							LogUtil.debug("HTTP", request.toString()
									+ "\n-------RESPONSE-----\n" + "message"
									+ responseString2);

						}
					}
				});
			}

		};

		// A blank URL or a null context returns without sending and without calling either
		// listener.
		if (TextUtils.isEmpty(request.getUrl())) {
			return;
		}

		if (request.getContext() == null) {

			return;
		}
		switch (request.getHttpType()) {
		case HttpType.GET: {
			// GET appends the request's own params, so checkID, token and device are not added
			// here; the timeout comes from the request.
			String url = request.getUrl()
					+ params2String(request.getParams());
			init(request.getContext(), request.getTimeOut()).get(url, resp);
		}

			break;
		case HttpType.POST: {
			RequestParams params = initRequestParams(request);
			// The augmented copy replaces the request's params, so the logged request and later
			// reads include checkID, token and device.
			request.setParams((CusRequestParams) params);
			LogUtil.debug("HTTP", request.toString());
			init(request.getContext(), request.getTimeOut()).post(
					request.getUrl(), params,
					resp);
		}
			break;
		default:
			break;
		}

	}

	public static void loadSyncData(Request request) {
		loadSyncData(request, false);
	}

	public static void loadSyncData(final Request request, boolean useRawURL) {

		final TextHttpResponseHandler oriResp = request.getResponseListener();

		// SyncHttpClient delivers on the calling thread, so parse, the listener and handleData all
		// run before loadSyncData returns, and no OnLoadDataCallBack is involved.
		TextHttpResponseHandler resp = new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				if (oriResp != null) {
					oriResp.onFailure(statusCode, headers, responseString,
							throwable);
				}
			}

			@Override
			public void onSuccess(final int statusCode,
					final Header[] headers, final String responseString) {

				request.getResponse().setHandler(handler);
				request.getResponse().parse(request, responseString);
				if (oriResp != null) {
					oriResp.onSuccess(statusCode, headers, responseString);
				}

				request.getResponse().handleData();

			}

		};

		if (TextUtils.isEmpty(request.getUrl())) {
			return;
		}

		if (request.getContext() == null) {

			return;
		}

		// Both methods use these augmented params, so unlike loadData a GET here also carries
		// checkID, token and device.
		RequestParams params = initRequestParams(request);
		try {
			switch (request.getHttpType()) {
			case HttpType.GET: {
				String url = request.getUrl()
						+ params2String(params);
				getSyncHttpClient(request.getContext()).get(url, resp);
			}

				break;
			case HttpType.POST: {
				getSyncHttpClient(request.getContext()).post(request.getUrl(),
						params, resp);
			}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void downloadFile(final Request request, File desFile,
			final OnDownloadCallBack callBack) {
		request.cb = callBack;

		FileAsyncHttpResponseHandler resp = new FileAsyncHttpResponseHandler(
				desFile) {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, File file) {
				if (callBack != null) {
					callBack.onLoadFailed(request, statusCode,
							"");
					LogUtil.debug("HTTP", request.toString()
							+ "\n-------RESPONSE-----\n" + "message"
							+ throwable.toString());
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, File file) {
				// A success status other than 200 goes to onLoadFailed with an empty message; on
				// 200 the message is the saved file's path.
				if (statusCode == 200) {
					if (callBack != null) {
						String s = file.getPath();
						callBack.onLoadSuccess(request, statusCode, s);
					}
				} else {
					if (callBack != null) {
						callBack.onLoadFailed(request, statusCode,
								"");
					}
				}

				LogUtil.debug("HTTP", request.toString()
						+ "\n-------RESPONSE-----\n" + "message"
						+ file.toString());
			}

			@Override
			public void onProgress(int responseProgress, int responseSize) {
				callBack.onProgress(responseProgress, responseSize);
			}
		};

		// Unlike loadData, there is no blank-URL or null-context check before sending.
		switch (request.getHttpType()) {
		case HttpType.GET: {
			String url = request.getUrl() + params2String(request.getParams());

			init(request.getContext(), request.getTimeOut()).get(url, resp);
		}
			break;
		case HttpType.POST: {
			RequestParams params = initRequestParams(request);

			init(request.getContext(), request.getTimeOut()).post(request.getUrl(),
					params, resp);
		}
			break;
		default:
			break;
		}
	}

	public static String params2String(RequestParams params) {
		// null gives an empty string and leaves the URL unchanged; otherwise the result is "?"
		// followed by the params' own toString.
		if (params == null) {
			return "";
		}
		return "?" + params.toString();
	}

	public static void cancelRequest(Context context) {
		// Goes through init, so it creates the client if needed and resets its timeout to 20000
		// ms; true lets running requests tied to this context be interrupted.
		AsyncHttpUtil.init(context).cancelRequests(context, true);
	}

	public static RequestParams initRequestParams(Request request) {
		// The result is always a CusRequestParams: a clone of the request's params, or an empty
		// one when it has none, so the request's own object is not changed here.
		CusRequestParams params = new CusRequestParams();
		if (request.getParams() != null) {
			params = request.getParams().clone();
		}
		// With CHECKID empty and TOKEN "abc", the result gains token=abc and device=Android but no
		// checkID.
		if (!TextUtils.isEmpty(AsyncHttpConstant.CHECKID)) {
			params.put("checkID", AsyncHttpConstant.CHECKID);
		}
		if (!TextUtils.isEmpty(AsyncHttpConstant.TOKEN)) {
			params.put("token", AsyncHttpConstant.TOKEN);
		}

		params.put("device", "Android");
		return params;
	}
}
