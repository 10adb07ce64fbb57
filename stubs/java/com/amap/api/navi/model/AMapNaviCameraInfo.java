package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navi SDK class AMapNaviCameraInfo: a traffic camera on the route; never produced here.
 * Only the type is needed, for the AMapNaviListener methods the app implements.
 */
public class AMapNaviCameraInfo {
}
