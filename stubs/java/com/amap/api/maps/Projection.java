package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap SDK class Projection: converts between map points and screen pixels with
 * the Web Mercator projection (256-pixel tiles) around the current camera, the target at the
 * centre of the map view.
 */
public class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180) / 360 * worldSize(zoom);
    }

    static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }

    public Point toScreenLocation(LatLng point) {
        float z = camera.zoom;
        double x = worldX(point.longitude, z) - worldX(camera.target.longitude, z) + width / 2.0;
        double y = worldY(point.latitude, z) - worldY(camera.target.latitude, z) + height / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        float z = camera.zoom;
        double size = worldSize(z);
        double x = worldX(camera.target.longitude, z) + point.x - width / 2.0;
        double y = worldY(camera.target.latitude, z) + point.y - height / 2.0;
        double n = Math.PI - 2 * Math.PI * y / size;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / size * 360 - 180);
    }
}
