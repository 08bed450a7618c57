/*
 * Wraps fastjson so that bad input gives null or a default value instead of an exception. getArray
 * drops parse errors silently, while getBean and getObject print them. The int helpers and
 * getRoomAtrr read values from an already parsed JSONObject.
 */
package com.talmedor.superkid.baselib.asychttp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JsonParserUtil {
	/**
	 * Two key names for the same attribute. getRoomAtrr checks both, and ratr wins when both are
	 * present.
	 */
	static final String KEY_ROOM_ATTR = "roomAttr";
	static final String KEY_ROOM_ATTR_V3 = "ratr";
	public static <T> List<T> getArray(String json, Class<T> classObj) {
		List<T> arrayObjs = null;
		try{
			arrayObjs = JSON.parseArray(json,classObj);
		}catch(Exception exp){
		}
		return arrayObjs;
	}

	public static <T> T getBean(String json, Class<T> classObj) {
		T t = null;
		try {
			t = JSON.parseObject(json, classObj);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	public static JSONObject getObject(String json) {
		JSONObject object = null;
		try {
			object = JSON.parseObject(json);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	public static int getIntValue(JSONObject obj, String prop) {
		return getIntValue(obj, prop, 0);
	}

	/**
	 * defvalue applies only when obj is null or the conversion throws. A missing key gives
	 * fastjson's 0, not defvalue.
	 */
	public static int getIntValue(JSONObject obj, String prop, int defvalue) {
		int value = defvalue;
		try {
			if (obj != null) {
				value = obj.getIntValue(prop);
			}
		} catch (Exception exp) {
		}
		return value;
	}

	/**
	 * 获取roomAttr属性
	 */
    public static int getRoomAtrr(JSONObject dataobj){
    	int fs = 0;
		if(dataobj.containsKey(KEY_ROOM_ATTR)){
			fs = getIntValue(dataobj.getJSONObject(KEY_ROOM_ATTR),"7");
		}
		if(dataobj.containsKey(KEY_ROOM_ATTR_V3)){
			fs = getIntValue(dataobj.getJSONObject(KEY_ROOM_ATTR_V3),"7");
		}
		return fs;
    }

	// 判读字符串是不是json格式
	public static boolean isJsonObject(String str) {
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		// Only the outer braces are checked after trimming, so "{oops}" returns true.
		str = str.trim();
		if (str.startsWith("{") && str.endsWith("}")) {
			return true;
		}
		return false;
	}

}
