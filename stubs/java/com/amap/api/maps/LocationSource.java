package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the AMap SDK interface LocationSource: the app's source of "my location" fixes,
 * activated by AMap.setMyLocationEnabled(true).
 */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
