/*
 * Rejects taps that come within half a second of the last accepted one, using a single timestamp
 * shared by the whole app.
 */
package com.jalmevia.charging.utils;

import android.os.SystemClock;

public class ClickHelper {

    private static final long MIN_INTERVAL = 500;
    // Starts one interval back, so the very first call is never a double click.
    private static long lastClickTime = -MIN_INTERVAL;

    /**
     * True when called again within MIN_INTERVAL ms of the last accepted call; such calls do not
     * restart the interval.
     */
    public static boolean isFastDoubleClick() {
        // elapsedRealtime does not follow wall-clock changes. With a call accepted at 1000, a call
        // at 1400 returns true and one at 1500 returns false and becomes the new base.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
