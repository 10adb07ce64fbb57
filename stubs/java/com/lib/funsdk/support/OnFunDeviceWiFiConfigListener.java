/*
 * Stand-in for the Xiongmai FunSDK interface com.lib.funsdk.support.OnFunDeviceWiFiConfigListener:
 * the result of FunSupport.startWiFiQuickConfig (the camera that joined the network, or null when
 * the configuration failed), delivered on the main thread.
 */
package com.lib.funsdk.support;

import com.lib.funsdk.support.models.FunDevice;

public interface OnFunDeviceWiFiConfigListener {

    void onDeviceWiFiConfigSetted(FunDevice funDevice);
}
