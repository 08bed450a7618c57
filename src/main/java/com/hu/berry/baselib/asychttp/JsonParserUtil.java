/*
 * Thin wrappers over fastjson that return null, 0 or a given default instead of throwing when
 * parsing or a lookup fails.
 */
package com.hu.berry.baselib.asychttp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JsonParserUtil {

	public static <T> List<T> getArray(String str, Class<T> clazz) {
		// Failures are swallowed silently here, whereas getBean and getObject print the stack
		// trace.
		List<T> list = null;
		try {
			list = JSON.parseArray(str, clazz);
		} catch (Exception e) {
		}
		return list;
	}

	public static <T> T getBean(String str, Class<T> clazz) {
		T t = null;
		try {
			t = JSON.parseObject(str, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	public static JSONObject getObject(String str) {
		JSONObject obj = null;
		try {
			obj = JSON.parseObject(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	public static int getIntValue(JSONObject json, String key) {
		// A null json or an exception gives 0.
		if (json == null) {
			return 0;
		}
		int value = 0;
		try {
			value = json.getIntValue(key);
		} catch (Exception e) {
		}

		return value;
	}

	/**
	 * defaultValue applies to a null json, a missing key or an exception.
	 */
	public static int getIntValue(JSONObject json, String key, int defaultValue) {
		if (json == null || !json.containsKey(key)) {
			return defaultValue;
		}
		int value = defaultValue;
		try {
			value = json.getIntValue(key);

		} catch (Exception e) {
		}

		return value;
	}

	public static boolean isJsonObject(String obj) {
		// Checks only the trimmed first and last characters, so " {a} " passes though it is not
		// valid JSON, while "[1]" fails.
		return !TextUtils.isEmpty(obj)&&obj.trim().startsWith("{")&&obj.trim().endsWith("}");
	}
}
