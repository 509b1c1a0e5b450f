package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap SDK's TranslateAnimation: a marker's move toward a point, never run (see
 * Animation).
 */
public class TranslateAnimation extends Animation {

    public TranslateAnimation(LatLng target) {
    }
}
