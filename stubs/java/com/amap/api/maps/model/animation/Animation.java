package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

/**
 * Stand-in for the AMap SDK's marker Animation: nothing is drawn, so it never runs and its
 * interpolator and duration are not kept.
 */
public abstract class Animation {

    public void setInterpolator(Interpolator interpolator) {
    }

    public void setDuration(long duration) {
    }
}
