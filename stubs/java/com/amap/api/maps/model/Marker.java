package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

import java.util.List;

/**
 * Stand-in for the AMap SDK's Marker: a point on the map, or one pinned to a screen pixel (its
 * position then follows the camera). Animations end at once, leaving the marker where it was.
 */
public final class Marker {

    private final AMap map;
    private final List<Marker> owner;
    private final String title;
    private LatLng position;
    private Point pixels;

    /**
     * Made by AMap.addMarker; owner is the map's list of markers, which remove() leaves.
     */
    public Marker(AMap map, List<Marker> owner, MarkerOptions options) {
        this.map = map;
        this.owner = owner;
        this.title = options.title;
        this.position = options.position;
    }

    public LatLng getPosition() {
        return pixels != null ? map.getProjection().fromScreenLocation(pixels) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixels = null;
    }

    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
    }

    public String getTitle() {
        return title;
    }

    public void setAnimation(Animation animation) {
    }

    public void startAnimation() {
    }

    public void remove() {
        owner.remove(this);
    }
}
