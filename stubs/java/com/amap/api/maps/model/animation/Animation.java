package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/**
 * Stand-in for the AMap SDK's marker Animation: records its interpolator and duration (nothing
 * is drawn, so it never runs).
 */
public abstract class Animation {

    Interpolator interpolator;
    long duration;

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
