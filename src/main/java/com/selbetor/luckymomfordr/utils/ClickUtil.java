/*
 * Shared debounce: it returns true at most once per second across all callers, and a rejected
 * click does not reset the window.
 */
package com.selbetor.luckymomfordr.utils;

public class ClickUtil {

    private static long lastClickTime;
    public static final int DELAY = 1000;

    public static boolean isNotFastClick() {

        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > DELAY) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }
}
