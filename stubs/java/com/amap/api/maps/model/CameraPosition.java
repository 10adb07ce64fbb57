package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK class CameraPosition: target, zoom, tilt and bearing of the map camera.
 * isAbroad is true when the target lies outside the mainland China box the map data covers.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;
    public final boolean isAbroad;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.isAbroad = target.longitude < 72.004 || target.longitude > 137.8347
                || target.latitude < 0.8293 || target.latitude > 55.8271;
    }

    public static class Builder {
        private LatLng target;
        private float zoom = 10f;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, 0f, 0f);
        }
    }
}
