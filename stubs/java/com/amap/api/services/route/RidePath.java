package com.amap.api.services.route;

import java.util.List;

/**
 * Stand-in for the AMap SDK's RidePath: one riding path with its length in metres, its duration
 * in seconds and its steps.
 */
public class RidePath {

    private final float distance;
    private final long duration;
    private final List<RideStep> steps;

    RidePath(float distance, long duration, List<RideStep> steps) {
        this.distance = distance;
        this.duration = duration;
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public List<RideStep> getSteps() {
        return steps;
    }
}
