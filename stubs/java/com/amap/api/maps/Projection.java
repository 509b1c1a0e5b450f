package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap SDK's Projection: converts between LatLng and view pixels with a plain
 * Web-Mercator projection (256-pixel world at zoom 0) at the camera's zoom, the camera's target
 * at the centre of the view.
 */
public final class Projection {

    static final double TILE_SIZE = 256;

    private final double centreX;
    private final double centreY;
    private final double scale;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        centreX = worldX(camera.target.longitude);
        centreY = worldY(camera.target.latitude);
        scale = TILE_SIZE * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point(
                (int) Math.round((worldX(latLng.longitude) - centreX) * scale + width / 2.0),
                (int) Math.round((worldY(latLng.latitude) - centreY) * scale + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(latitude(centreY + (point.y - height / 2.0) / scale),
                longitude(centreX + (point.x - width / 2.0) / scale));
    }

    /** Longitude as a fraction of the world's width, 0 at 180°W. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height, 0 at the top. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360 - 180;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
