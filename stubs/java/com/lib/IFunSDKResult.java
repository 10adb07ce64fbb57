/*
 * Stand-in for the Xiongmai FunSDK interface com.lib.IFunSDKResult: a user registered with
 * FunSDK.RegUser receives the results of its FunSDK calls here, on the main thread.
 */
package com.lib;

import android.os.Message;

public interface IFunSDKResult {

    int OnFunSDKResult(Message msg, MsgContent msgContent);
}
