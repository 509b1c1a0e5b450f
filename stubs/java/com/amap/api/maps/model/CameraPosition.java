package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK's CameraPosition: where the camera looks and its zoom level. The
 * stand-in's map is flat and north-up, so tilt and bearing are not kept.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
    }
}
