/*
 * Groups fixed values under one name: a log tag, a logging switch, and short string keys as public
 * static final fields, so other classes share one spelling of each key instead of repeating
 * literals.
 */
package com.talmedor.superkid.utils;

public class Constant {

    public static final String TAG = "HXH";

    public static final boolean LOG = true;

    public static final String SDK = "sdk";
    public static final String CATEGORY = "category";
    public static final String TOKEN = "token";

    public static final String USER = "user";
    public static final String RESOLUTION = "resolution";
    public static final String DENSITY_SCALE_FACTOR = "densityScaleFactor";
    public static final String MODEL = "model";
    public static final String IMEI = "imei";
    public static final String os = "os";
    public static final String LANGUAGE = "la";
    public static final String APK_DOWNLOAD_DIR = "apk_dl_dir";


    public static final String PARAM = "p";
}
