/*
 * Wraps android.util.Log so that the i, d, e and v methods log only while the static isDebug flag
 * is true, either under the fixed TAG or under a tag the caller passes. show is the exception: it
 * logs whatever isDebug is, and splits long text into pieces of at most 3000 characters.
 */
package com.selbetor.luckymomfordr.utils;

import android.util.Log;

public class UILog {

    private UILog() {
        // Throws even when reached through reflection, so the class is used only through its
        // static methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static final String TAG = "xiaoyong";

    /**
     * Public and mutable, so any caller can switch logging on or off at runtime; it starts false,
     * which means nothing is logged until it is set.
     */
    public static boolean isDebug = false;// 是否需要打印bug，可以在application的onCreate函数里面初始化

    // 下面四个是默认tag的函数
    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG, msg);
    }

    // 下面四个是传入自定义tag的函数
    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.v(tag, msg);
    }

    // 分段打印长字符串，每段最多3000个字符
    public static void show(String msg){
        // Logs under the literal tag "TAG", not TAG. For a 7000-character msg it logs 0..3000; the
        // 4000 left is more than 3000, so it recurses and logs 3000 more, then the last 1000. A
        // null msg throws NullPointerException here.
        if (msg.length() > 3000) {
            Log.i("TAG", "" + msg.substring(0, 3000));
            if (msg.length() - 3000 > 3000) {
                //剩余的字符还是大于3000
                show(msg.substring(3000, msg.length()));
            } else {
                Log.i("TAG", "" + msg.substring(3000, msg.length()));
            }
        } else {
            Log.i("TAG", "" + msg);
        }
    }
}
