package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navi SDK class NaviInfo: turn-by-turn progress; no navigation is simulated, so never produced here.
 * Only the type is needed, for the AMapNaviListener methods the app implements.
 */
public class NaviInfo {
}
