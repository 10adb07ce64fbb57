package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navi SDK class AMapModelCross: 3D junction model; never produced here.
 * Only the type is needed, for the AMapNaviListener methods the app implements.
 */
public class AMapModelCross {
}
