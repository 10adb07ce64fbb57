package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navi SDK class AMapNaviInfo: navigation progress of the older navi API (the app still overrides onNaviInfoUpdated); never produced here.
 * Only the type is needed, for the AMapNaviListener methods the app implements.
 */
public class AMapNaviInfo {
}
