/*
 * Picks the map marker icon for a vehicle from two status flags and decodes it from the app's
 * drawable resources into an AMap BitmapDescriptor, decoding a fresh bitmap on every call.
 */
package com.zendenor.mall.model.map;

import android.graphics.BitmapFactory;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.R;

public class MapUtils {

    public static BitmapDescriptor getMarKerIconByCarStatus(boolean ignition,boolean alarm){
        // Alarm wins over ignition: alarm true gives the alarm icon whatever ignition is, ignition
        // true with alarm false gives the normal icon, and both false give the offline one.
        if (alarm){
            return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(FhtMallApplication.getAppContext().getResources(), R.drawable.ic_car_alarm_north));
        }
        if (ignition){
            return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(FhtMallApplication.getAppContext().getResources(), R.drawable.ic_car_normal_north));
        }else {
            return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(FhtMallApplication.getAppContext().getResources(), R.drawable.ic_car_offline_north));
        }

    }
}
