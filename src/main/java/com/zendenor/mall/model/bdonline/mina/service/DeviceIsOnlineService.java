/*
 * Each start intent is handled on the IntentService worker thread, which passes the device's
 * terminal ID to DeviceIsOnlineSocket to queue the online and location messages. Any exception is
 * printed and reported through CrashReport instead of propagating.
 */
package com.zendenor.mall.model.bdonline.mina.service;

import android.app.IntentService;
import android.content.Intent;

import com.zendenor.mall.base.helper.DeviceHelper;
import com.tencent.bugly.crashreport.CrashReport;

public class DeviceIsOnlineService extends IntentService {

    public DeviceIsOnlineService() {
        super("DeviceIsOnlineService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        handle();
    }

    private void handle() {
        try {
            DeviceIsOnlineSocket.getInstance().sendMessage(DeviceHelper.INSTANCE.getTerminalID());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
