package com.amap.api.navi;

/**
 * Stand-in for the AMap navi SDK interface AMapNaviViewListener, in the shape the app implements
 * (older API: with onNaviTurnClick/onNextRoadClick, without onNaviViewShowMode). The AMapNaviView
 * stand-in calls only onNaviViewLoaded.
 */
public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewLoaded();
}
