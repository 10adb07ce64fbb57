package com.amap.api.maps.model.animation;

/**
 * Stand-in for the AMap SDK class ScaleAnimation: a marker scale animation, kept but not played.
 */
public class ScaleAnimation extends Animation {
    final float fromX, toX, fromY, toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
