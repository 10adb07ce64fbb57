package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for the AMap SDK class CameraUpdate: a camera change made by CameraUpdateFactory and
 * applied by AMap.moveCamera/animateCamera to the current camera and map size.
 */
public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
