package com.amap.api.location;

import android.content.Context;

/**
 * Stand-in for the AMap SDK class CoordinateConverter: only the check whether AMap has map data for
 * a point, answered with the usual mainland China bounding box.
 */
public class CoordinateConverter {
    public CoordinateConverter(Context context) {
    }

    public boolean isAMapDataAvailable(double latitude, double longitude) {
        return longitude >= 72.004 && longitude <= 137.8347 && latitude >= 0.8293 && latitude <= 55.8271;
    }
}
