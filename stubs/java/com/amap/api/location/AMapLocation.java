/*
 * Only codes 0 and 13 ever arrive here, both from AMapLocationClient's report, while the SDK has
 * many more.
 */
package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap SDK's AMapLocation: a Location with an error code (0 for a good fix)
 * and its text. No reverse geocoding is done here, so the city code is always "".
 */
public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;

    AMapLocation(Location location, int errorCode, String errorInfo) {
        super(location);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCityCode() {
        return "";
    }
}
