package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK class Polyline: a line on an AMap holding its points. getPoints returns a
 * copy, as the SDK does.
 */
public final class Polyline {
    private final AMap map;
    private List<LatLng> points;

    /** Called by AMap.addPolyline. */
    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
