package com.amap.api.maps.model;

import java.util.List;

/**
 * Stand-in for the AMap SDK's Polyline: a line the map keeps until it is removed.
 */
public final class Polyline {

    private final List<Polyline> owner;

    /**
     * Made by AMap.addPolyline; owner is the map's list of lines, which remove() leaves.
     */
    public Polyline(List<Polyline> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }
}
