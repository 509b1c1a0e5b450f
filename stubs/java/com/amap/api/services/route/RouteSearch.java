package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;

/**
 * Stand-in for the AMap SDK's RouteSearch (AMap's route server): a ride route is one straight
 * path of one step from start to target, its distance the one Location.distanceBetween gives in metres and
 * its duration that distance at 15 km/h. The result arrives on the main thread with code 1000.
 */
public class RouteSearch {

    private static final double RIDE_SPEED = 15 / 3.6; // metres per second

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from;
        LatLonPoint to = query.fromAndTo.to;
        float[] distance = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), distance);
        RideStep step = new RideStep(Arrays.asList(from, to));
        RidePath path = new RidePath(distance[0], Math.round(distance[0] / RIDE_SPEED),
                Collections.singletonList(step));
        RideRouteResult result = new RideRouteResult(Collections.singletonList(path), from, to);
        // 1000 is the SDK's success code; this search never reports a failure, and only
        // onRideRouteSearched is ever called.
        handler.post(() -> listener.onRideRouteSearched(result, 1000));
    }

    public interface OnRouteSearchListener {

        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {

        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class RideRouteQuery {

        final FromAndTo fromAndTo;

        /**
         * The ride mode is dropped, so every query gives the same straight path.
         */
        public RideRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }
}
