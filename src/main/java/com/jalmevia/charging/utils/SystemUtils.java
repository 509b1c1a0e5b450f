/*
 * Reads the app's versionCode and converts sizes for the current screen, scaling design pixels by
 * screen height and dp by density.
 */
package com.jalmevia.charging.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtils {

    // 设计稿高度 (px)
    private static final float DESIGN_HEIGHT = 1334f;

    /**
     * The installed versionCode, or 0 if the package info cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Screen pixels per pixel of the 1334px-high design, so design sizes scale with the screen.
     */
    public static float getHeightUnit(Context context) {
        // A screen 1920 pixels high gives 1920 / 1334, about 1.44 screen pixels per design pixel.
        return context.getResources().getDisplayMetrics().heightPixels / DESIGN_HEIGHT;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5, plus 0.5 is 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
