/*
 * Builds AMap polyline styles that draw a line with a repeating custom texture over a blue base
 * colour.
 */
package com.zendenor.mall.model.map.ui;

import android.graphics.Color;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.PolylineOptions;
import com.zendenor.mall.R;

public class MapPolyLine {
    /**
     * Thick 35-pixel line, used for the car-location route.
     */
    public static PolylineOptions getCarLocationCustomTexture() {
        return new PolylineOptions()
                .color(Color.rgb(14, 124, 255)).width(35)
                .setCustomTexture(BitmapDescriptorFactory
                        .fromResource(R.drawable.map_alr))
                .setUseTexture(true).visible(true);
    }

    /**
     * Same texture and colour as the car line, but narrower at 17 pixels for track display.
     */
    public static PolylineOptions getTrackLocationCustomTexture() {
        return new PolylineOptions()
                .color(Color.rgb(14, 124, 255)).width(17)
                .setCustomTexture(BitmapDescriptorFactory
                        .fromResource(R.drawable.map_alr))
                .setUseTexture(true).visible(true);
    }
}
