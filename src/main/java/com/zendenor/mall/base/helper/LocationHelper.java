/*
 * Runs a continuous AMap location client and keeps the latest fix for other modules. init builds
 * the client (high accuracy, addresses on, every 120 s) and starts it. startLocate, stopLocate and
 * requestLocation act only on a client that init has created. Each successful callback logs the
 * fix, stores it as lastLocation and rebuilds startNavigationLocation from it. A failed callback
 * clears startNavigationLocation but keeps the previous lastLocation. All state lives in the
 * single enum instance, so every caller shares one client and one last fix.
 */
package com.zendenor.mall.base.helper;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.DateUtils;
import com.zendenor.mall.base.utils.DirectUtils;
import com.zendenor.mall.model.bdonline.car.vo.Navigation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 这个类中的数据是供给其他模块使用的数据
 */
public enum LocationHelper {

    INSTANCE;

    /**
     * Null until init runs; the start, stop and request methods check for null before using it.
     */
    private AMapLocationClient mLocationClient = null;

    /**
     * 记录最后一次定位信息
     */
    private AMapLocation lastLocation;

    /**
     * 启动导航服务是记录初始的位置
     */
    private Navigation startNavigationLocation;

    /**
     * 高德地图地址定位
     */
    public void init(Context context) {
        //初始化client
        mLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();

        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位监听
        mLocationClient.setLocationListener(new LocationListener());

        //设置是否需要返回地址信息
        option.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        option.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为强制刷新
        option.setWifiScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        option.setMockEnable(true);

        //关闭缓存机制，高精度定位会产生缓存。
        option.setLocationCacheEnable(false);
        // 设置发送定位请求的时间间隔,也必须大于2000毫秒
        option.setInterval(120000L);
        //设置连接超时 20s
        option.setHttpTimeOut(20000L);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(option);

        // Starts at once, so callers need not call startLocate after init; startLocate only
        // matters after stopLocate.
        mLocationClient.startLocation();
    }

    public void startLocate() {
        // The else branch covers both a client that was never created and one that is already
        // running.
        if (mLocationClient != null && !mLocationClient.isStarted()) {
            mLocationClient.startLocation();
        } else {
            LogUtils.v("已开启高德定位");
        }
    }

    public void stopLocate() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stopLocation();
        } else {
            LogUtils.v("已关闭高德定位");
        }
    }

    /**
     * 定位已启动时重新设置定位监听
     */
    public void requestLocation() {
        // Swaps in a fresh listener, and values already stored from earlier fixes stay as they
        // are.
        if (mLocationClient != null && mLocationClient.isStarted()) mLocationClient.setLocationListener(new LocationListener());
        else LogUtils.d("locClient is null or not started");
    }

    public AMapLocation getLastLocation() {
        return lastLocation;
    }

    public Navigation getStartNavigationLocation() {
        return startNavigationLocation;
    }

    /**
     * Speed and coordinates come from the fix, but the time is the device clock when this runs,
     * formatted yyyy-MM-dd HH:mm:ss, not the fix's own timestamp. Bearing is cast to int, so 271.8
     * degrees becomes 271 before DirectUtils turns it into a direction string. A null location
     * clears the field.
     */
    public void setStartNavigationLocation(AMapLocation location) {
        if (location == null) {
            startNavigationLocation = null;
        } else {
            startNavigationLocation = new Navigation();
            startNavigationLocation.setSpeed(String.valueOf(location.getSpeed()));
            startNavigationLocation.setTime(DateUtils.gainCurrentDate("yyyy-MM-dd HH:mm:ss"));
            startNavigationLocation.setDirect(DirectUtils.getStringDirect((int) location.getBearing()));
            startNavigationLocation.setLat(location.getLatitude());
            startNavigationLocation.setLon(location.getLongitude());
        }
    }

    public void setLastLocation(AMapLocation lastLocation) {
        this.lastLocation = lastLocation;
    }

    /**
     * 实现实时位置回调监听
     */
    private class LocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // Null callbacks are ignored and leave both stored values unchanged.
            if (null != location) {
                // AMap reports success as error code 0, and any other code is a failed fix.
                if (location.getErrorCode() == 0) {
                    StringBuffer sb = new StringBuffer();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    Date date = new Date(location.getTime());
                    sb.append("time : ").append(format.format(date));
                    sb.append("\n定位来源 : ").append(location.getLocationType());//获取定位类型
                    sb.append("\n纬度 : ").append(location.getLatitude());//获取纬度
                    sb.append("\n经度 : ").append(location.getLongitude());//获取经度
                    sb.append("\n精度信息 : ").append(location.getAccuracy());//获取精度信息
                    sb.append("\n地址 : ").append(location.getAddress());//地址，如果option中设置isNeedAddress为false，则没有此结果
                    sb.append("\n国家信息 : ").append(location.getCountry());//国家信息
                    sb.append("\n省信息 : ").append(location.getProvince());//省信息
                    sb.append("\n城市信息 : ").append(location.getCity());//城市信息
                    sb.append("\n城区信息 : ").append(location.getDistrict());//城区信息
                    sb.append("\n街道信息 : ").append(location.getStreet());//街道信息
                    sb.append("\n街道门牌号信息 : ").append(location.getStreetNum());//街道门牌号信息
                    sb.append("\n城市编码 : ").append(location.getCityCode());//城市编码
                    sb.append("\n地区编码 : ").append(location.getAdCode());//地区编码
                    sb.append("\nAOI信息 : ").append(location.getAoiName());//获取当前定位点的AOI信息
                    LogUtils.e(sb.toString());
                    // Here lastLocation and startNavigationLocation are set from the same
                    // successful fix.
                    setLastLocation(location);
                    setStartNavigationLocation(location);
                } else {
                    //定位失败
                    setStartNavigationLocation(null);
                    // Only the navigation start was cleared above. lastLocation still holds the
                    // previous good fix, so readers may get an older location rather than null.
                    LogUtils.v("定位出错", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    }


}
