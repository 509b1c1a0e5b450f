package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK's PolylineOptions: a line's settings for AMap.addPolyline. Nothing is
 * drawn, so its points and colour are not kept.
 */
public final class PolylineOptions {

    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }
}
