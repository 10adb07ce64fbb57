/*
 * Stand-in for the Xiongmai FunSDK device-type enum com.lib.funsdk.support.models.FunDevType. The
 * simulated devices are all plain monitoring cameras. getTypeStrId gives the app's string resource
 * "fun_dev_type_normal_monitor" when the app defines it (the vendor ships its own strings, which
 * this stand-in has not), and otherwise android's "Unknown" label, so setText never gets id 0.
 */
package com.lib.funsdk.support.models;

import android.content.Context;

import com.lib.funsdk.support.SimCameraCloud;

public enum FunDevType {

    EE_DEV_NORMAL_MONITOR("fun_dev_type_normal_monitor");

    private final String resName;

    FunDevType(String resName) {
        this.resName = resName;
    }

    public int getTypeStrId() {
        Context context = SimCameraCloud.appContext();
        if (context != null) {
            int id = context.getResources().getIdentifier(resName, "string", context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return android.R.string.unknownName;
    }
}
