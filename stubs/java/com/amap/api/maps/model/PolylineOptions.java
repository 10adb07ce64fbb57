/*
 * Polyline reads only the points here; unlike the SDK, colour, width, texture and visibility
 * change nothing.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK class PolylineOptions: points, colour, width and texture of a new Polyline.
 */
public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color;
    float width;
    BitmapDescriptor customTexture;
    boolean useTexture, visible = true;

    public PolylineOptions addAll(Iterable<LatLng> newPoints) {
        for (LatLng point : newPoints) points.add(point);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        customTexture = texture;
        return this;
    }

    public PolylineOptions setUseTexture(boolean useTexture) {
        this.useTexture = useTexture;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
