/*
 * Draws a riding route on an AMap and takes it off again. The constructor only stores the map and
 * path and converts the two end points. addToMap builds the point list, adds two markers and one
 * polyline, and keeps their handles so removeFromMap can remove them. zoomToSpan frames the stored
 * point list, so it only shows the route after addToMap has filled it.
 */
package com.jalmevia.charging.ui.view;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.jalmevia.charging.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a riding route on the map: a start marker, an end marker and one line from the start
 * through the points of every step to the end.
 */
public class RideRouteOverlay {

    private Context context;
    private AMap aMap;
    private RidePath ridePath;
    private LatLng startPoint;
    private LatLng endPoint;
    /**
     * Filled by addToMap and read by zoomToSpan; it stays empty until addToMap runs.
     */
    private List<LatLng> points = new ArrayList<>();
    /**
     * These three handles are returned by the map and stay null until addToMap, which is why
     * removeFromMap checks each one.
     */
    private Marker startMarker;
    private Marker endMarker;
    private Polyline polyline;

    public RideRouteOverlay(Context context, AMap aMap, RidePath ridePath, LatLonPoint start, LatLonPoint target) {
        this.context = context;
        this.aMap = aMap;
        this.ridePath = ridePath;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(target);
    }

    public void addToMap() {
        // Clearing first stops a repeated call from appending the route's points to the list a
        // second time.
        points.clear();
        points.add(startPoint);
        // Steps are walked in order and each step's polyline points are appended, so the line runs
        // start, step points, end. With an empty step list the line is drawn straight from start
        // to end.
        for (RideStep step : ridePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
        }
        points.add(endPoint);
        // Green start, red end.
        startMarker = aMap.addMarker(new MarkerOptions().position(startPoint).icon(BitmapDescriptorFactory.defaultMarker(120)));
        endMarker = aMap.addMarker(new MarkerOptions().position(endPoint).icon(BitmapDescriptorFactory.defaultMarker(0)));
        // The line colour comes from the color_theme resource, resolved through the stored
        // context.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points)
                .color(ContextCompat.getColor(context, R.color.color_theme)));
    }

    /**
     * Takes off what addToMap put on; does nothing before addToMap.
     */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        if (polyline != null) {
            polyline.remove();
        }
    }

    /**
     * Moves the camera so the whole route shows, with 100 px to spare at the edges.
     */
    public void zoomToSpan() {
        // The bounds grow to cover every stored point, including the start and end points that
        // addToMap put at either end of the list.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * Converts the route service's LatLonPoint into the LatLng that markers, polylines and bounds
     * take.
     */
    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
