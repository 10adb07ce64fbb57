/*
 * Shifts a latitude/longitude pair by offsets computed from a fixed polynomial-and-sine formula,
 * returning null for points judged to be outside China. transformLatLnt first asks outOfChina,
 * which relies on a shared AMap CoordinateConverter. It then passes the raw offsets from
 * transformLat and transformLon through a latitude-dependent scaling that turns them into degrees.
 * Two helpers copy an AMap LatLng into navigation and search point types.
 */
package com.zendenor.mall.model.map.mgr;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 地心坐标(GPS) gps84   //国际上统一
 * 火星坐标(中国国测局) gcj02  //中国大陆
 * 百度坐标 bd09  //百度地图
 */
public class CoordinateTransFormUtils {
    /**
     * Created once when the class loads, so the application context must already be available the
     * first time any method here is used.
     */
    static CoordinateConverter converter=new CoordinateConverter(FhtMallApplication.getAppContext());
    static boolean outOfChina(double lat, double lon) {
        boolean isAbroad=false;
        try {
             // A point counts as abroad when the converter reports no AMap data for it.
             isAbroad= ! converter.isAMapDataAvailable(lat,lon);
        }catch (Exception e){
            LogUtils.e("outOfChina"+e.toString());
            CrashReport.postCatchedException(e);
            // If the converter throws, the exception is logged and reported, and the answer falls
            // back to the isAbroad flag of a camera position aimed at the same point.
            CameraPosition cameraPosition= new CameraPosition.Builder()
                    .target(new LatLng(lat,lon))
                    .build();
            isAbroad=cameraPosition.isAbroad;
       }
        return isAbroad;
    }
    final static double pi = 3.14159265358979324;
    /**
     * a and ee are used only in transformLatLnt, where they scale the raw offsets into degrees.
     */
    final static double a = 6378245.0;
    final static double ee = 0.00669342162296594323;
    /**
     * x is longitude minus 105 and y is latitude minus 35, as passed by transformLatLnt. At x=0,
     * y=0 every sine and root term vanishes and the result is -100.
     */
    static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }
    /**
     * Same shape as transformLat with different coefficients and sine arguments; at x=0, y=0 it
     * returns 300.
     */
    static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }
    /**
     * gps84 转 gcj02，境外坐标返回 null
     * @return {纬度, 经度}
     */
    public static double[] transformLatLnt(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return null;
        }
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        // The sine of the latitude sets magic and sqrtMagic. The latitude offset is divided by one
        // radius expression built from them, and the longitude offset by another that also
        // includes cos(lat), so the same raw offset moves the point a different number of degrees
        // at different latitudes.
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
        double mgLat = lat + dLat;
        double mgLon = lon + dLon;
        // The array holds latitude first and longitude second, matching the order of the
        // arguments.
        return new double[]{mgLat, mgLon};
   }

    /**
     * Copies latitude and longitude unchanged, with no coordinate conversion; convertToLatLonPoint
     * does the same for LatLonPoint.
     */
    public static NaviLatLng convertToLatLng(LatLng latLng) {
        return new NaviLatLng(latLng.latitude, latLng.longitude);
    }

    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }
}
