package com.amap.api.location;

/**
 * Stand-in for the AMap SDK class AMapLocationClientOption: the options of an AMapLocationClient.
 * The stand-in honours the interval, once-only and need-address settings; the rest are accepted.
 */
public class AMapLocationClientOption {
    long interval = 2000L;
    boolean onceLocation;
    boolean needAddress = true;

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000L, interval);
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setWifiScan(boolean wifiScan) {
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean cacheEnable) {
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long timeoutMs) {
        return this;
    }
}
