package com.amap.api.maps.model.animation;

/**
 * Stand-in for the AMap SDK's ScaleAnimation: a marker's change of scale, never run (see
 * Animation).
 */
public class ScaleAnimation extends Animation {

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
    }
}
