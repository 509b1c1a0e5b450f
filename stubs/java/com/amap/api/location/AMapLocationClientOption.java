package com.amap.api.location;

/**
 * Stand-in for the AMap SDK's AMapLocationClientOption: the reporting interval (2000 ms unless
 * set). The location mode is not kept.
 */
public class AMapLocationClientOption {

    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
