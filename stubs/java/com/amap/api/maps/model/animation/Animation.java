package com.amap.api.maps.model.animation;

/**
 * Stand-in for the AMap SDK class Animation: a marker animation; only its duration is kept.
 */
public abstract class Animation {
    long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
