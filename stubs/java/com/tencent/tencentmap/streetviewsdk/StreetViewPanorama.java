/*
 * Stand-in for the Tencent street-view SDK class
 * com.tencent.tencentmap.streetviewsdk.StreetViewPanorama: the controller of a panorama view. It
 * keeps the position and gesture settings it is given. This build has no street-view imagery, so
 * each setPosition ends with OnStreetViewPanoramaFinish(false) (no panorama loaded) on the main
 * thread.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.os.Handler;
import android.os.Looper;

public class StreetViewPanorama {

    public interface OnStreetViewPanoramaFinishListner {
        void OnStreetViewPanoramaFinish(boolean finished);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnStreetViewPanoramaFinishListner finishListener;
    private double latitude;
    private double longitude;
    private boolean panningGesturesEnabled;
    private boolean zoomGesturesEnabled;
    private boolean streetNamesEnabled;
    private boolean userNavigationEnabled;

    StreetViewPanorama() {
    }

    public void setOnStreetViewPanoramaFinishListener(OnStreetViewPanoramaFinishListner listener) {
        finishListener = listener;
    }

    public void setPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (finishListener != null) {
                    finishListener.OnStreetViewPanoramaFinish(false);
                }
            }
        });
    }

    public void setPanningGesturesEnabled(boolean enabled) {
        panningGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setStreetNamesEnabled(boolean enabled) {
        streetNamesEnabled = enabled;
    }

    public void setUserNavigationEnabled(boolean enabled) {
        userNavigationEnabled = enabled;
    }
}
