/*
 * Wraps one private SharedPreferences file with string and boolean getters and setters. Every call
 * looks the file up again through the context it is given.
 */
package com.jalmevia.charging.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in one SharedPreferences file. Missing strings read as "", missing booleans
 * as false.
 */
public class DataCacheUtils {

    private static final String NAME = "charging_cache";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A caller cannot tell a missing key from one stored with the default value.
        return getSp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but the next get already sees the new value in
        // memory.
        getSp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }
}
