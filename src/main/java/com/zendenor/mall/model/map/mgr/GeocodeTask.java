/*
 * Turns a LatLonPoint into a formatted address through AMap's asynchronous reverse geocoding and
 * reports the outcome to one GeocodeListener. The constructor registers the task as its own search
 * callback, and search starts a query. onRegeocodeSearched later passes either the address or an
 * error text to the listener, together with the caller's tag.
 */
package com.zendenor.mall.model.map.mgr;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.apkfuns.logutils.LogUtils;

/**
 * get address from location
 */

public class GeocodeTask implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Radius handed to every RegeocodeQuery around the searched point.
     */
    private static final float SEARCH_RADIUS = 50f;


    private GeocodeSearch mGeocodeSearch;
    private GeocodeListener mOnLocationGetListener;


    /**
     * There is one tag per task, not per query. If search is called again before a result arrives,
     * the earlier result is reported with the newer tag.
     */
    private int mGeoCodeTag;

    public GeocodeTask(Context context) {
        mGeocodeSearch = new GeocodeSearch(context);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    public void search(LatLonPoint latLonPoint,int geoCodeTag) {
        // latLonPoint must not be null, because toString is called on it right away.
        LogUtils.e(latLonPoint.toString());
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, SEARCH_RADIUS, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
        mGeoCodeTag=geoCodeTag;
    }

    public void setOnLocationGetListener(GeocodeListener listener) {
        mOnLocationGetListener = listener;
    }
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // Only rCode 1000 takes the success path. A success with no result, no address or no
        // listener is dropped without calling either listener method.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null && mOnLocationGetListener != null) {
                String address = result.getRegeocodeAddress().getFormatAddress();
                mOnLocationGetListener.onSuccessGeocodeGet(mGeoCodeTag,address);
            }
        } else {
            LogUtils.v("无法获取地址位置");
            // The listener may be unset; the error is then only logged.
            if (mOnLocationGetListener != null) {
                mOnLocationGetListener.onErrorGeocodeGet(mGeoCodeTag,"无法获取地址位置");
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
