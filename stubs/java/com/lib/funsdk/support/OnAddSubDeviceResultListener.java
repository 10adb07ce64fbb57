/*
 * Stand-in for the Xiongmai FunSDK interface com.lib.funsdk.support.OnAddSubDeviceResultListener:
 * results of adding a sub-device to a camera. The simulated cameras have no sub-devices, so
 * nothing calls it; the app only registers for it.
 */
package com.lib.funsdk.support;

import com.lib.MsgContent;
import com.lib.funsdk.support.models.FunDevice;

public interface OnAddSubDeviceResultListener {

    void onAddSubDeviceFailed(FunDevice funDevice, MsgContent msgContent);

    void onAddSubDeviceSuccess(FunDevice funDevice, MsgContent msgContent);
}
