/*
 * Stand-in for the Xiongmai FunSDK class com.lib.funsdk.support.FunLog: writes to android.util.Log.
 */
package com.lib.funsdk.support;

import android.util.Log;

public class FunLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
