package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navi SDK class AMapCalcRouteResult: the detailed route-planning result; the stand-in reports success through onCalculateRouteSuccess(int[]) only.
 * Only the type is needed, for the AMapNaviListener methods the app implements.
 */
public class AMapCalcRouteResult {
}
