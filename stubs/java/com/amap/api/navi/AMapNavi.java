package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap navi SDK class AMapNavi (older API: getInstance does not throw). Planning a
 * drive route always succeeds with a straight-line path from the start through the way points to
 * the end, reported to the listeners on the main looper; starting navigation only tells the
 * listeners it started. No guidance is simulated.
 */
public class AMapNavi {
    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath naviPath;
    private int emulatorNaviSpeed = 60;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void setEmulatorNaviSpeed(int speedKmh) {
        this.emulatorNaviSpeed = speedKmh;
    }

    /** Returns false when the start or end list is empty; otherwise the result comes to the listeners. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) return false;
        List<NaviLatLng> coords = new ArrayList<>();
        coords.add(from.get(0));
        if (wayPoints != null) coords.addAll(wayPoints);
        coords.add(to.get(0));
        naviPath = new AMapNaviPath(coords);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteSuccess(new int[]{1});
                }
            }
        });
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    /** Tells the listeners navigation of the given type (1 GPS, 2 emulator) started; false without a route. */
    public boolean startNavi(int naviType) {
        if (naviPath == null) return false;
        for (AMapNaviListener listener : new ArrayList<>(listeners)) listener.onStartNavi(naviType);
        return true;
    }

    public void stopNavi() {
    }

    /** Drops the listeners and the route; the next getInstance makes a fresh navigator. */
    public void destroy() {
        synchronized (AMapNavi.class) {
            listeners.clear();
            naviPath = null;
            handler.removeCallbacksAndMessages(null);
            if (instance == this) instance = null;
        }
    }
}
