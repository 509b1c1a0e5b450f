package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap SDK's TranslateAnimation: records the point the marker moves toward.
 */
public class TranslateAnimation extends Animation {

    final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }
}
