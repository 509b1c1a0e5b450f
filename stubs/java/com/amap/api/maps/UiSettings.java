package com.amap.api.maps;

/**
 * Stand-in for the AMap SDK's UiSettings: the map controls, none of which are drawn, so their
 * settings are not kept.
 */
public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
