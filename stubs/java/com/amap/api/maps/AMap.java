package com.amap.api.maps;

import android.graphics.Point;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK's AMap: keeps the markers, lines and camera of one MapView. Camera
 * moves take effect at once; a tap within 24 dp of a marker clicks it (the topmost first). The
 * camera starts on 0,0 at zoom 15 until the app moves it.
 */
public final class AMap {

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
            };
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 15, 0, 0);
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean loaded;
    private OnMapLoadedListener mapLoadedListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /**
     * Turning the layer off never calls deactivate, and each enabling call activates the source
     * again, while the SDK's map deactivates the source when the layer is disabled.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled && locationSource != null) {
            locationSource.activate(locationListener);
        }
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines);
        polylines.add(polyline);
        return polyline;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.change.apply(camera, view.getWidth(), view.getHeight());
        cameraChanged();
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        // The move is instant and durationMs is ignored: onFinish runs before the camera listeners
        // and onCancel never runs, whereas the SDK animates over the duration.
        camera = update.change.apply(camera, view.getWidth(), view.getHeight());
        if (callback != null) {
            callback.onFinish();
        }
        cameraChanged();
    }

    private void cameraChanged() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /** From MapView: the first layout loads the map. */
    void onLayout() {
        if (!loaded) {
            loaded = true;
            view.post(() -> {
                if (mapLoadedListener != null) {
                    mapLoadedListener.onMapLoaded();
                }
            });
        }
    }

    /** From MapView: a resumed map starts its location layer again. */
    void onResume() {
        if (myLocationEnabled && locationSource != null) {
            locationSource.activate(locationListener);
        }
    }

    /** From MapView: every touch reaches the touch listener; a lifted finger may click a marker. */
    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP || markerClickListener == null) {
            return;
        }
        Projection projection = getProjection();
        float radius = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            LatLng position = markers.get(i).getPosition();
            if (position == null) {
                continue;
            }
            Point point = projection.toScreenLocation(position);
            if (Math.hypot(point.x - event.getX(), point.y - event.getY()) <= radius) {
                // The listener's return value is ignored, while in the SDK returning false also
                // lets the map's default marker handling run.
                markerClickListener.onMarkerClick(markers.get(i));
                return;
            }
        }
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
