package com.selbetor.luckymomfordr.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selbetor.luckymomfordr.MyApplication;

/**
 * The app's shared preferences: one file for the user, the chosen hospital and the screen flags.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Booleans are stored as booleans, anything else as its text; a null value removes the key.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static String get(String key) {
        return getSp(MyApplication.getContext()).getString(key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static boolean contains(Context context, String key) {
        return getSp(context).contains(key);
    }

    public static void clear(Context context) {
        getSp(context).edit().clear().apply();
    }
}
