/*
 * Formats route figures as short display text: seconds become hours and minutes, minutes alone or
 * seconds, and metres become whole metres or kilometres with one decimal.
 */
package com.jalmevia.charging.ui.view;

/**
 * Turns route durations and distances into short Chinese text.
 */
public class AMapUtil {

    /**
     * Seconds as hours and minutes, e.g. 3900 gives "1小时5分钟", 720 gives "12分钟" and 40 gives
     * "40秒".
     */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            // Integer division drops whatever is left over, so 3661 gives 1小时1分钟 and exactly 3600
            // gives 1小时0分钟.
            return second / 3600 + "小时" + second % 3600 / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /**
     * Metres below one kilometre as "850米"; longer ones in kilometres with one decimal, e.g. 1200
     * gives "1.2公里".
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            // Locale.US keeps a dot as the decimal mark on any device, and %.1f rounds, so 1960
            // metres gives 1.96 and shows as 2.0公里.
            return String.format(java.util.Locale.US, "%.1f公里", lenMeter / 1000f);
        }
        return lenMeter + "米";
    }
}
