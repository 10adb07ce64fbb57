/*
 * Shifts a latitude/longitude pair by corrections from two polynomial-plus-sine functions, but
 * only for points inside a fixed rectangle. transform calls outOfChina first and returns null
 * outside it. Inside, it measures the input from 105, 35 and feeds that to transformLat and
 * transformLon. It then scales their output to degree offsets with terms built on the sine and
 * cosine of the latitude, and returns a {latitude, longitude} array.
 */
package com.zendenor.mall.model.bdonline.mina.fhtutil;

public class LocalMapMETool {
    static final double a = 6378245.0;
    static final double ee = 0.00669342162296594323;
    static final double pi = 3.14159265358979324;
    public static double[] transform(double wgLat, double wgLon) {
        // latitude=纬度 --- longitude=经度
        if(outOfChina(wgLat,wgLon))
        {
            // Callers must handle the null; the input is not passed back.
            return null;
        }
        double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
        double dLon = transformLon(wgLon - 105.0, wgLat - 35.0);
        double radLat = wgLat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The latitude scale depends on the squared sine of the latitude, and the longitude scale
        // on its cosine.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * pi);
        double mgLat = wgLat + dLat;
        double mgLon = wgLon + dLon;
        return new double[]{mgLat, mgLon};
    }

    static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }
    /**
     * 判断是否在国内，不在国内则不做偏移
     */
    static boolean outOfChina(double lat, double lon) {
        // The bounds are inclusive, so a point exactly on an edge counts as inside and is shifted.
        if (lon < 72.004 || lon > 137.8347)
            return true;
        if (lat < 0.8293 || lat > 55.8271)
            return true;
        return false;
    }
}
