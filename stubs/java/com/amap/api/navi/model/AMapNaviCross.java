package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navi SDK class AMapNaviCross: a junction enlargement image; never produced here.
 * Only the type is needed, for the AMapNaviListener methods the app implements.
 */
public class AMapNaviCross {
}
