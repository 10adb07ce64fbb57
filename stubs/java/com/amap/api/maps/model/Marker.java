package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

/**
 * Stand-in for the AMap SDK class Marker: a point on an AMap holding its position, icon, title,
 * snippet, rotation and user object. Showing the info window asks the map's InfoWindowAdapter for
 * its view and puts that view over the map.
 */
public final class Marker {
    private final AMap map;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title, snippet;
    private Object object;
    private float rotateAngle;
    private Animation animation;

    /** Called by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    /** Draw order is not modelled: there is nothing to raise. */
    public void setToTop() {
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** The marker is drawn at once; the animation is only kept. */
    public boolean startAnimation() {
        return animation != null;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        if (isInfoWindowShown()) map.showInfoWindow(null);
    }

    public boolean isInfoWindowShown() {
        return map.getInfoWindowMarker() == this;
    }

    /** Removes the marker from its map. */
    public void destroy() {
        hideInfoWindow();
        map.removeOverlay(this);
    }
}
