/*
 * Adds typed reads and a full copy to the loopj RequestParams by working directly on its protected
 * parameter maps.
 */
package com.hu.berry.baselib.asychttp;

import com.loopj.android.http.RequestParams;

import java.io.FileNotFoundException;

public class CusRequestParams extends RequestParams {


	public int getInt(String key) {
		// Parses the stored value's string form; a missing key throws NullPointerException, a
		// non-numeric value NumberFormatException.
		return Integer.parseInt(urlParams.get(key).toString());
	}

	public long getLong(String key) {
		return Long.parseLong(urlParams.get(key).toString());
	}

	public String getString(String key) {
		return urlParams.get(key).toString();

	}

	public Object get(String key) {

		// Reads urlParamsWithObjects only, not the urlParams map the other getters use.
		return urlParamsWithObjects.get(key);

	}

	@Override
	public CusRequestParams clone() {
		CusRequestParams params = new CusRequestParams();

		// Copies each map in turn: a file that throws FileNotFoundException is left out of the
		// copy, and each stream is put in by reference, not re-read.
		for (String key : urlParams.keySet()) {
			params.put(key, urlParams.get(key));
		}
		for (String key : urlParamsWithObjects.keySet()) {
			params.put(key, urlParamsWithObjects.get(key));
		}
		for (String key : fileParams.keySet()) {
			try {
				params.put(key, fileParams.get(key).file,
						fileParams.get(key).contentType);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

		}

		for (String key : streamParams.keySet()) {
			params.put(key, streamParams.get(key).inputStream,
					streamParams.get(key).name,
					streamParams.get(key).contentType,
					streamParams.get(key).autoClose);
		}

		return params;
	}

	@Override
	public String toString() {
		// Lists only urlParams, so a single entry a=1 gives "{a:1, }".
		String string = "{";

		for (String key : urlParams.keySet()) {
			string += key + ":" + urlParams.get(key) + ", ";
		}

		string += "}";
		return string;
	}

}
