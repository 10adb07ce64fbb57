/*
 * Logs whether a connected network exists each time a connectivity-change broadcast arrives. The
 * static check it uses can also be called directly from other code with any Context.
 */
package com.zendenor.mall.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.apkfuns.logutils.LogUtils;

/**
 * 描述: 网络状态变化广播（android.net.conn.CONNECTIVITY_CHANGE），并提供网络是否可用的检测。
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored, so registering this receiver for extra
        // actions changes nothing.
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        LogUtils.v("网络状态变化, 当前网络" + (checkNetworkOnline(context) ? "可用" : "不可用"));
    }

    /**
     * 检测当前是否有已连接的网络
     */
    public static boolean checkNetworkOnline(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and a network that is
        // still connecting is not reported as connected, so both cases count as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
