package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK's MarkerOptions: records a marker's position and title for
 * AMap.addMarker. Nothing is drawn, so its icon, anchor and draggability are not kept.
 */
public final class MarkerOptions {

    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
