package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * Stand-in for the AMap SDK class Circle: a circle on an AMap holding its centre and radius (metres).
 */
public final class Circle {
    private final AMap map;
    private LatLng center;
    private volatile double radius;

    /** Called by AMap.addCircle. */
    public Circle(AMap map, CircleOptions options) {
        this.map = map;
        this.center = options.center;
        this.radius = options.radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
