package com.hu.berry.baselib.utils;

import android.util.Log;

/**
 * Debug logging of the HTTP layer.
 */
public class LogUtil {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
