/*
 * Stand-in for the Xiongmai FunSDK class com.lib.funsdk.support.FunWifiPassword: remembers the
 * Wi-Fi password last used for each network name (in the simulated cloud's SharedPreferences).
 */
package com.lib.funsdk.support;

public class FunWifiPassword {

    private static FunWifiPassword instance;

    public static synchronized FunWifiPassword getInstance() {
        if (instance == null) {
            instance = new FunWifiPassword();
        }
        return instance;
    }

    public String getPassword(String ssid) {
        String password = SimCameraCloud.read("wifi_pwd_" + ssid);
        return password == null ? "" : password;
    }

    public void saveWifiPassword(String ssid, String password) {
        SimCameraCloud.write("wifi_pwd_" + ssid, password);
    }
}
