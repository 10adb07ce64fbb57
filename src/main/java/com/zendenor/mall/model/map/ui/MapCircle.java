/*
 * Builds the circle style for an AMap location area: a solid blue outline five pixels wide over a
 * mostly transparent blue fill.
 */
package com.zendenor.mall.model.map.ui;

import android.graphics.Color;

import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;

public class MapCircle {
    /**
     * The radius is passed through unchanged, in the units CircleOptions expects.
     */
    public static CircleOptions getCircleOptions(LatLng locationLatlng, double radius) {
        return new CircleOptions()
                .center(locationLatlng)
                .radius(radius)
                .strokeColor(Color.rgb(14, 124, 255))
                .fillColor(Color.argb(30, 80, 175, 255))
                .strokeWidth(5);
    }
}
