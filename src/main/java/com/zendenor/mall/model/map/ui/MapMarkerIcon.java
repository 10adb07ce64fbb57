/*
 * Builds AMap MarkerOptions for the app's map markers: vehicle arrows chosen by alarm and online
 * state, an airport marker, navigation start and end markers, and a watch marker. Each method
 * decodes its drawable from the application context's resources on every call, so the caller gets
 * a fresh bitmap and options object each time. All icons are anchored at their centre, so the
 * picture sits centred on the marker's coordinate.
 */
package com.zendenor.mall.model.map.ui;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.R;

public class MapMarkerIcon {
    /**
     * 根据车辆状态获取箭头图片
     */
    public static  MarkerOptions getMarKerIconByCarStatus(boolean isOnline,String alarmMessage) {
        //有报警信息时显示警告箭头
        if(!TextUtils.isEmpty(alarmMessage))
        {
            // An alarm takes priority over connection state. A car that is offline but has any
            // non-empty alarm text gets the alarm arrow, and only null or empty alarm text falls
            // through to the online check.
            return new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(FhtMallApplication.getAppContext().getResources(), R.drawable.ic_car_alarm_north)))
                    .anchor(0.5f, 0.5f);
        }
        // With no alarm, true selects the normal arrow and false the offline arrow.
        if(isOnline)
        {
            return new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(FhtMallApplication.getAppContext().getResources(), R.drawable.ic_car_normal_north)))
                    .anchor(0.5f, 0.5f);
        }

        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(FhtMallApplication.getAppContext().getResources(), R.drawable.ic_car_offline_north)))
                .anchor(0.5f, 0.5f);
    }


    /**
     * 机场 Marker
     */
    public static MarkerOptions getMarKerIconByAirport() {

        // The airport, start and end markers share the same settings: shown at once, fixed in
        // place, and drawn with perspective. Only the drawable differs.
        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(FhtMallApplication.getAppContext().getResources(), R.drawable.ic_map_bubble_turnpoint)))
                .anchor(0.5f, 0.5f)
                .visible(true)
                .draggable(false)
                .perspective(true);
    }

    /**
     * 导航起点 Marker
     */
    public static MarkerOptions getStartNavigationLocationMarkerOptions() {

        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(FhtMallApplication.getAppContext().getResources(), R.drawable.ic_location_starting_marker)))
                .anchor(0.5f, 0.5f)
                .visible(true)
                .draggable(false)
                .perspective(true);
    }

    /**
     * 导航终点 Marker
     */
    public static MarkerOptions getEndNavigationLocationMarkerOptions() {

        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(FhtMallApplication.getAppContext().getResources(), R.drawable.ic_location_end_marker)))
                .anchor(0.5f, 0.5f)
                .visible(true)
                .draggable(false)
                .perspective(true);
    }

    /**
     * 手表 Marker
     */
    public static MarkerOptions getMarKerIconByWatch() {
        // Like the vehicle markers, this sets only the icon and centre anchor and leaves the other
        // marker options at the library defaults.
        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(FhtMallApplication.getAppContext().getResources(), R.drawable.ic_watch)))
                .anchor(0.5f, 0.5f);
    }
}
