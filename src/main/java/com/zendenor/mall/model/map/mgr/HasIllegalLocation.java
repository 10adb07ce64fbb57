/*
 * Checks a latitude/longitude pair and wraps it in an AMap LatLng only when it passes, returning
 * null otherwise. hasIllegalLocationForStr applies exactly the same checks.
 */
package com.zendenor.mall.model.map.mgr;

import com.amap.api.maps.model.LatLng;
import com.apkfuns.logutils.LogUtils;

/**
 * 判断坐标值是否有效
 */

public class HasIllegalLocation {
    /**
     * 判断坐标值是否有效
     *经度在-180.0到180.0之间，纬度在-90.0到90.0之间
     */
    public static LatLng hasIllegalLocation(double latitude, double longitude) {
        // A zero in either value counts as missing, so (0, 116) gives null even though it is in
        // range. The bounds are inclusive, so longitude 180 passes while latitude 90.5 fails.
        if (latitude == 0||longitude == 0){
            LogUtils.e("无坐标"+latitude+longitude);
            return null;
        }else if (longitude < -180.0||longitude > 180.0||latitude < -90.0||latitude > 90.0) {
            LogUtils.e("非法坐标值"+latitude+longitude);
            return null;
        }
        return new LatLng(latitude, longitude);
    }

    public static LatLng hasIllegalLocationForStr(double latitude, double longitude){
        if (latitude == 0||longitude == 0){
            LogUtils.e("无坐标"+latitude+longitude);
            return null;
        }else if (longitude < -180.0||longitude > 180.0||latitude < -90.0||latitude > 90.0) {
            LogUtils.e("非法坐标值"+latitude+longitude);
            return null;
        }
        return new LatLng(latitude, longitude);
    }

}
