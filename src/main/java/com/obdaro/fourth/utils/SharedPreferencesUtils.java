/*
 * setParam picks the typed put from the value's runtime class, and getParam returns whatever
 * object the file holds for a key.
 */
package com.obdaro.fourth.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读写 sp_ifuture.sp（其他页面也直接读写这个文件）。
 */
public class SharedPreferencesUtils {
    public static final String FILE_NAME = "sp_ifuture.sp";

    public static void setParam(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Every other type goes in as text, so 2.5d is stored as "2.5" and null as "null", and
            // each reads back as a String.
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        Object value = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getAll().get(key);
        // Returns the stored object as saved, whatever its type; the default only replaces a
        // missing key and is never used to convert.
        return value == null ? defaultObject : value;
    }
}
