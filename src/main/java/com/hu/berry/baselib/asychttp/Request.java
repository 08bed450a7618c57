/*
 * Holds everything needed to send one HTTP call: the context, URL, GET or POST type, optional
 * params, timeout, an optional raw TextHttpResponseHandler, and the Response that later parses the
 * body. The static obtain factories fill these fields for GET or POST, and callers read them back
 * through the getters. The public fields cb, isRefresh, statuesKey, priChatUid and sendGiftId are
 * written directly by callers rather than through setters.
 */
package com.hu.berry.baselib.asychttp;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;

public class Request {
    private Context context;
	protected String url;
    private Response response;
    
    public String statuesKey;//页面请求的状态key
    /**
     * Marker for "not set". It is the default of sendGiftId, and id starts at the same -1.
     */
    public static final int DEF_CODE = -1;
	private String errorRsp;
	public OnLoadDataCallBack cb;
	private TextHttpResponseHandler responseListener;
	private CusRequestParams params;
	private int id = -1;

	/**
	 * A Request built only through the constructor is therefore a GET.
	 */
	private int httpType = HttpType.GET;
	/**
	 * Stays 0 until setTimeOut is called.
	 */
	private int timeOut;
	private boolean needSync = false;
	/**
	 * Set to true in the constructor, so callbacks are on unless a caller turns them off.
	 */
	private boolean canCallback;
	
	public boolean isRefresh = false;
	
	public String priChatUid;

	public int sendGiftId = DEF_CODE;
	/**
	 * Builds a GET request with no listener and no params. The constructor already stores ctx, so
	 * setContext repeats it.
	 */
	public static Request obtainGetRequest(Context ctx, String url) {
		Request request = new Request(ctx);
		request.setContext(ctx);
		request.setUrl(url);
		request.setHttpType(HttpType.GET);
		return request;
	}

	public static Request obtainGetRequest(Context ctx, String url,
										   TextHttpResponseHandler responseListener) {
		Request request = new Request(ctx);
		request.setContext(ctx);
		request.setUrl(url);
		request.setHttpType(HttpType.GET);
		request.setResponseListener(responseListener);
		return request;
	}

	/**
	 * Builds a POST request whose params become the request body and whose listener receives the
	 * raw text result.
	 */
	public static Request obtainPostRequest(Context ctx, String url,
			CusRequestParams params, TextHttpResponseHandler responseListener) {
		Request request = new Request(ctx);
		request.setContext(ctx);
		request.setUrl(url);
		request.setHttpType(HttpType.POST);
		request.setResponseListener(responseListener);
		request.setParams(params);
		return request;
	}
	
	public static Request obtainPostRequest(Context ctx, String url,
			CusRequestParams params) {
		Request request = new Request(ctx);
		request.setContext(ctx);
		request.setUrl(url);
		request.setHttpType(HttpType.POST);
		request.setParams(params);
		return request;
	}

	/**
	 * Protected, so instances come from the obtain factories or subclasses. Each Request gets its
	 * own Response, built with the same context.
	 */
	protected Request(Context ctx) {
		context = ctx;
		response = new Response(ctx);
		canCallback = true;//默认都回调
	}

	public boolean isNeedSync() {
		return needSync;
	}

	public void setNeedSync(boolean needSync) {
		this.needSync = needSync;
	}

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getHttpType() {
		return httpType;
	}

	public void setHttpType(int httpType) {
		this.httpType = httpType;
	}

	public TextHttpResponseHandler getResponseListener() {
		return responseListener;
	}

	public void setResponseListener(TextHttpResponseHandler responseListener) {
		this.responseListener = responseListener;
	}

	public CusRequestParams getParams() {
		return params;
	}

	public void setParams(CusRequestParams params) {
		this.params = params;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * When false, callers that honour this flag skip the OnLoadDataCallBack while still delivering
	 * the raw listener callbacks.
	 */
	public boolean canCallback() {
		return canCallback;
	}

	public void setCanCallback(boolean canCallback) {
		this.canCallback = canCallback;
	}

	public String getErrorRsp() {
		return errorRsp;
	}

	public void setErrorRsp(String errorRsp) {
		this.errorRsp = errorRsp;
	}

	public int getTimeOut() {
		return timeOut;
	}

	public void setTimeOut(int timeOut) {
		this.timeOut = timeOut;
	}
}
