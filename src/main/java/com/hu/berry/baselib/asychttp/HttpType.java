/*
 * Method codes that AsyncHttpUtil switches on; any other value sends nothing.
 */
package com.hu.berry.baselib.asychttp;

public interface HttpType {
	public static final int GET = 0;
	public static final int POST = 1;
	
}
