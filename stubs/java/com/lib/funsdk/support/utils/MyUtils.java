/*
 * Stand-in for the Xiongmai FunSDK class com.lib.funsdk.support.utils.MyUtils: formats an IPv4
 * address held in an int (as DhcpInfo gives it) and tells a Wi-Fi network's encryption from its
 * scan capabilities: 0 open, 1 WEP, 2 WPA, 3 WPA2 (this stand-in's numbering).
 */
package com.lib.funsdk.support.utils;

public class MyUtils {

    public static String formatIpAddress(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    public static int getEncrypPasswordType(String capabilities) {
        if (capabilities == null) {
            return 0;
        }
        if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
            return 3;
        }
        if (capabilities.contains("WPA")) {
            return 2;
        }
        if (capabilities.contains("WEP")) {
            return 1;
        }
        return 0;
    }
}
