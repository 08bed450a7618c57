/*
 * Integer method codes stored in Request and switched on by loaders.
 */
package com.talmedor.superkid.baselib.asychttp;

public interface HttpType {
	int GET = 0;
	int POST = 1;
}
