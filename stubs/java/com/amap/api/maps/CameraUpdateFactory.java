package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for the AMap SDK class CameraUpdateFactory: builds the camera updates the app applies
 * (zoom in/out, centre with zoom, a whole position, and fitting a bounds into the map).
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    private static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                return new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                return new CameraPosition(target, zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                return position;
            }
        };
    }

    /** Fits the bounds into the map view, padding pixels from each edge. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, -1, -1, padding);
    }

    /** Fits the bounds into a width x height area, padding pixels from each edge. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int areaWidth, final int areaHeight, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c, int width, int height) {
                int w = (areaWidth > 0 ? areaWidth : width) - 2 * padding;
                int h = (areaHeight > 0 ? areaHeight : height) - 2 * padding;
                LatLng sw = bounds.southwest, ne = bounds.northeast;
                LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
                // span in pixels at zoom 0, then the zoom that makes it fill the area
                double dx = Projection.worldX(ne.longitude, 0) - Projection.worldX(sw.longitude, 0);
                double dy = Projection.worldY(sw.latitude, 0) - Projection.worldY(ne.latitude, 0);
                float zoom = c.zoom;
                if (w > 0 && h > 0) {
                    double fit = Math.min(dx > 0 ? Math.log(w / dx) : 99, dy > 0 ? Math.log(h / dy) : 99) / Math.log(2);
                    zoom = (float) Math.min(fit, AMap.MAX_ZOOM);
                }
                return new CameraPosition(center, zoom, c.tilt, c.bearing);
            }
        };
    }
}
