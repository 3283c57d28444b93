package com.ixrivan.moblie.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrivan.moblie.MyApplication;

/**
 * The app's one preferences file.
 */
public class SPUtil {
    private static final String FILE_NAME = "moblie_sp";

    private static SharedPreferences sp() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
