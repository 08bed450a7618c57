/*
 * Reads and writes single typed values in named private SharedPreferences files, opening the file
 * by name on each call. Each save stores one key with apply(). Each query returns a fixed default
 * when the key is absent, so containsKey is the way to tell a stored default from a key never
 * saved.
 */
package com.talmedor.superkid.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talmedor.superkid.SuperKidApplication;

public class SharedPreferencesUtil {
    /**
     * Read once when the class is first loaded, and every method here uses this same object.
     */
    private static Context context = SuperKidApplication.getInstance();

    public static void save(String fileName, String key, boolean value) {
        SharedPreferences shared = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // query made right after a save already sees the new value.
        shared.edit().putBoolean(key, value).apply();
    }

    public static void save(String fileName, String key, int value) {
        SharedPreferences shared = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        shared.edit().putInt(key, value).apply();
    }

    public static void save(String fileName, String key, String value) {
        SharedPreferences shared = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        shared.edit().putString(key, value).apply();
    }

    public static void save(String fileName, String key, long value) {
        SharedPreferences shared = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        shared.edit().putLong(key, value).apply();
    }


    public static boolean queryBoolean(String fileName, String key) {
        SharedPreferences shared = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return shared.getBoolean(key, false);
    }

    /**
     * For example, after save(f, k, 0) and for a key never saved, queryInt(f, k) returns 0 in both
     * cases.
     */
    public static int queryInt(String fileName, String key) {
        SharedPreferences shared = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return shared.getInt(key, 0);
    }

    public static String queryString(String fileName, String key) {
        SharedPreferences shared = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return shared.getString(key, "");
    }

    public static long queryLong(String fileName, String key) {
        SharedPreferences shared = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return shared.getLong(key, 0);
    }

    public static boolean containsKey(String fileName, String key) {
        SharedPreferences shared = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return shared.contains(key);

    }


}
