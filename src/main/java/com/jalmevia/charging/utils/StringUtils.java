/*
 * A single helper that lets callers use a possibly null string without checking for null
 * themselves.
 */
package com.jalmevia.charging.utils;

public class StringUtils {

    /**
     * null becomes "", any other string is returned as it is.
     */
    public static String notNull(String str) {
        return str == null ? "" : str;
    }
}
