/*
 * Stand-in for the Xiongmai FunSDK class com.lib.funsdk.support.utils.DeviceWifiManager: the
 * phone's Wi-Fi state and scan results, read from android.net.wifi.WifiManager.
 */
package com.lib.funsdk.support.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;

public class DeviceWifiManager {

    private static final String TAG = "DeviceWifiManager";

    private final WifiManager wifiManager;

    private DeviceWifiManager(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** A new wrapper each time, so it always reads the current Application's WifiManager. */
    public static DeviceWifiManager getInstance(Context context) {
        return new DeviceWifiManager(context);
    }

    public boolean isWiFiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    public void openWifi() {
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /** The scan result of the network named ssid, or null (not found, or no location access). */
    public ScanResult getCurScanResult(String ssid) {
        if (wifiManager == null || ssid == null) {
            return null;
        }
        try {
            List<ScanResult> results = wifiManager.getScanResults();
            if (results != null) {
                for (ScanResult result : results) {
                    if (ssid.equals(result.SSID == null ? null : result.SSID.replace("\"", ""))) {
                        return result;
                    }
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no access to Wi-Fi scan results", e);
        }
        return null;
    }
}
