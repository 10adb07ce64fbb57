/*
 * The client reads Android's last-known fixes on a main-looper Handler and hands each result to
 * the listener; startLocation restarts the cycle, while stopLocation and onDestroy end it.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.RegeocodeAddress;

/**
 * Stand-in for the AMap SDK class AMapLocationClient: once started it reports, on the main looper,
 * the newest last-known fix of Android's LocationManager (GPS, network, passive) to its listener,
 * again every option interval unless the option asks for one fix only. The address fields come from
 * the reverse geocoder's place table. No fix gives error code 13, no permission error code 12.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            if (option.onceLocation) started = false;
            else handler.postDelayed(this, option.interval);
            AMapLocation location = locate();
            if (listener != null) listener.onLocationChanged(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // Fixes come straight from Android's providers, so coordinates stay in the system's
            // WGS-84 frame, whereas the AMap SDK reports its own positioning results in GCJ-02
            // inside China.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER,
                    LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                Location fix = manager == null ? null : manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
            }
        } catch (SecurityException e) {
            return error(12, "缺少定位权限");
        }
        if (best == null) return error(13, "定位失败，没有可用的定位结果");
        AMapLocation location = new AMapLocation(best);
        location.locationType = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI;
        if (option.needAddress) {
            RegeocodeAddress place = RegeocodeAddress.near(best.getLatitude(), best.getLongitude());
            location.country = "中国";
            location.province = place.getProvince();
            location.city = place.getCity();
            location.district = place.getDistrict();
            location.cityCode = place.getCityCode();
            location.adCode = place.getAdCode();
            location.address = place.getFormatAddress();
        }
        return location;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.errorCode = code;
        location.errorInfo = info;
        return location;
    }
}
