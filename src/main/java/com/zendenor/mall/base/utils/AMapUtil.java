/*
 * Converts an AMap map coordinate into the search-service point type by copying latitude and
 * longitude; null gives null.
 */
package com.zendenor.mall.base.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 描述: 高德地图坐标转换
 */
public class AMapUtil {

    private AMapUtil() {
    }

    /**
     * 地图坐标 LatLng 转为搜索服务使用的 LatLonPoint
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }
}
