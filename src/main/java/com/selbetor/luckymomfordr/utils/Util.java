/*
 * Returns true only for exactly 11 digits starting with 1, such as "13800000000"; a null argument
 * throws NullPointerException.
 */
package com.selbetor.luckymomfordr.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("^1\\d{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
}
