package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navi SDK class AMapLaneInfo: lane guidance; never produced here.
 * Only the type is needed, for the AMapNaviListener methods the app implements.
 */
public class AMapLaneInfo {
}
