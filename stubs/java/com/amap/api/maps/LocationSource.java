package com.amap.api.maps;

/**
 * Stand-in for the AMap SDK's LocationSource: the map calls activate when its location layer is
 * enabled (or resumed) and deactivate when it is disabled.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    /**
     * The map's side of the location layer. The stand-in draws no location dot, so it takes
     * nothing.
     */
    interface OnLocationChangedListener {
    }
}
