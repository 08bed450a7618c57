package com.hu.berry.baselib.asychttp;

/**
 * 
 * 描 述：数据加载回调接口
 */

public interface OnLoadDataCallBack {
	/**
	 * 数据加载成功<br>
	 * 加载的数据将由此反馈给外来的caller
	 * 
	 * @param msg 传递消息
	 */
	public void onLoadSuccess(Request request,int code,String msg);
	/**
	 * 数据加载失败<br>
	 * 加载数据出错时的反馈
	 * 
	 * @param statusCode 发生错误时的状态码
	 * @param errorMessage 相关的错误信息，用于显示提示
	 */
	public void onLoadFailed(Request request,int statusCode,String errorMessage);
	
}
