package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK's BitmapDescriptor, a marker's icon. Nothing is drawn here, so it
 * holds nothing.
 */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
