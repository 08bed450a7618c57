/*
 * Extends loopj's RequestParams so that stored values can be read back, copied and printed,
 * working directly on the parent's urlParams, urlParamsWithObjects, fileParams and streamParams
 * maps. The readers take string values from urlParams, while get reads only urlParamsWithObjects.
 */
package com.talmedor.superkid.baselib.asychttp;

import com.loopj.android.http.RequestParams;

import java.io.FileNotFoundException;

/**
 * 可以获取数据的RequestParams
 */
public class AccessibleRequestParams extends RequestParams {

    /**
     * 根据Key值获取int值
     */
    public int getInt(String key){
        // The key must be present: a missing key makes get return null, and toString then throws
        // NullPointerException. A stored value such as "12a" makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(urlParams.get(key).toString());
    }

    /**
     * 根据Key值获取long值
     */
    public long getLong(String key){
        return Long.parseLong(urlParams.get(key).toString());
    }

    /**
     * 根据Key值获取String值
     */
    public String getString(String key){ return urlParams.get(key).toString();
    }
    /**
     * 根据Key值获取Object值
     */
    public Object get(String key){ return urlParamsWithObjects.get(key);
    }

    /**
     * Builds a new instance and puts back every entry from the string, object, file and stream
     * maps. If putting a file throws FileNotFoundException, the stack trace is printed and that
     * file is left out of the copy.
     */
    @Override
    public AccessibleRequestParams clone() {
        AccessibleRequestParams cloneParams = new AccessibleRequestParams();
        for (String key : urlParams.keySet()) {
            cloneParams.put(key, urlParams.get(key));
        }
        for (String key : urlParamsWithObjects.keySet()) {
            cloneParams.put(key, urlParamsWithObjects.get(key));
        }
        for (String key : fileParams.keySet()){
            try {
                cloneParams.put(key, fileParams.get(key).file, fileParams.get(key).contentType);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        for (String key : streamParams.keySet()){
            cloneParams.put(key, streamParams.get(key).inputStream, streamParams.get(key).name, streamParams.get(key).contentType, streamParams.get(key).autoClose);
        }
        return cloneParams;
    }

    /**
     * Only the string parameters are printed, each followed by ", ", so a single parameter a=1
     * prints as {a:1, }. Keys appear in the map's iteration order.
     */
    @Override
    public String toString() {
        String param = "{";
        for (String key : urlParams.keySet()) {
            param += key + ":" + urlParams.get(key)+", ";
        }
        return param+  "}";
    }
}
