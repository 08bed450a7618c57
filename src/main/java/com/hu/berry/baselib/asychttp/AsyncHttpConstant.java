/*
 * Values that initRequestParams adds to each request's params when non-empty.
 */
package com.hu.berry.baselib.asychttp;

public class AsyncHttpConstant {
	public static String CHECKID = "";
	public static String TOKEN = "";
}
