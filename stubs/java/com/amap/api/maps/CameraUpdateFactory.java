package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for the AMap SDK's CameraUpdateFactory: camera moves to a point, a point and zoom, a
 * given position, or a box fitted into the view (zoom kept within 3 to 20).
 */
public final class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(latLng, zoom, 0, 0));
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate((current, width, height) ->
                new CameraPosition(latLng, current.zoom, 0, 0));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, width, height) -> position);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height) -> {
            double west = Projection.worldX(bounds.southwest.longitude);
            double east = Projection.worldX(bounds.northeast.longitude);
            double north = Projection.worldY(bounds.northeast.latitude);
            double south = Projection.worldY(bounds.southwest.latitude);
            LatLng centre = new LatLng(Projection.latitude((north + south) / 2),
                    Projection.longitude((west + east) / 2));
            double scale = Math.min((width - 2 * padding) / (east - west),
                    (height - 2 * padding) / (south - north));
            double zoom = Math.log(scale / Projection.TILE_SIZE) / Math.log(2);
            return new CameraPosition(centre, (float) Math.max(3, Math.min(20, zoom)), 0, 0);
        });
    }
}
