/*
 * Each call builds a new SimpleDateFormat with Locale.CHINA in the device's default time zone, so
 * no formatter state is shared between calls.
 */
package com.selbetor.luckymomfordr.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Formats milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String convertToTime(long millis) {
        return convertToTime("yyyy-MM-dd HH:mm:ss", millis);
    }

    public static String convertToTime(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
