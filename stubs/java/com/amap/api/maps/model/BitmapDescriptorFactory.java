package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK's BitmapDescriptorFactory: hands out marker icons (which the
 * stand-in never draws).
 */
public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }
}
