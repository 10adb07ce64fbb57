package com.autonavi.tbt;

/**
 * Stand-in for the old AMap navi SDK class TrafficFacilityInfo (a traffic facility ahead, from the
 * navi API the app was written for); never produced here. Only the type is needed, for the
 * AMapNaviListener.OnUpdateTrafficFacility overload the app implements.
 */
public class TrafficFacilityInfo {
}
