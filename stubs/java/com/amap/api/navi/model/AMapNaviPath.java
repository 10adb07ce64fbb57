package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap navi SDK class AMapNaviPath: a planned route, here the straight lines
 * through its start, way points and end.
 */
public class AMapNaviPath {
    private final List<NaviLatLng> coordList;

    /** Called by the AMapNavi stand-in when it plans a route. */
    public AMapNaviPath(List<NaviLatLng> coordList) {
        this.coordList = new ArrayList<>(coordList);
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }
}
