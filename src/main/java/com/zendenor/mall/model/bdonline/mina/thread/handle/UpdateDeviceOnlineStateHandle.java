/*
 * Publishes a device's online or offline status on the default EventBus from a pool thread.
 * updateIsOnline captures the flag and the phone number in an UpdateIsOnlineThread and submits it
 * to the pool from UpdateDeviceOnlineStateThreadPool, and run posts one
 * UpdateDeviceOnlineStateEvent. Exceptions in either step are reported to Bugly and logged.
 */
package com.zendenor.mall.model.bdonline.mina.thread.handle;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent;
import com.zendenor.mall.model.bdonline.mina.thread.pool.UpdateDeviceOnlineStateThreadPool;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

/**.
 * Device message
 */

public class UpdateDeviceOnlineStateHandle {
    /**
     * Created at class load, so getInstance needs no locking and never returns null.
     */
    private static UpdateDeviceOnlineStateHandle instance = new UpdateDeviceOnlineStateHandle();

    public static UpdateDeviceOnlineStateHandle getInstance() {
        return instance;
    }

    public void updateIsOnline(final boolean status, final String phoneNo) {

        try {
            final UpdateIsOnlineThread updateIsOnlineThread = new UpdateIsOnlineThread(status, phoneNo);
            UpdateDeviceOnlineStateThreadPool.getPool().execute(updateIsOnlineThread);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.e("UpdateDeviceOnlineStateHandle" + e.toString());
        }
    }

    private class UpdateIsOnlineThread implements Runnable {
        private boolean isOnline;
        private String phoneNo;

        public UpdateIsOnlineThread(final boolean status, final String phoneNo) {
            this.isOnline = status;
            this.phoneNo = phoneNo;
        }

        @Override
        public void run() {
            try {
                // There is no filtering: a null phone number is posted as is, and each call yields
                // one event unless submission or the post throws.
                EventBus.getDefault().post(new UpdateDeviceOnlineStateEvent(
                        UpdateDeviceOnlineStateEvent.Action.SEND_IS_ONLINE, phoneNo, isOnline));
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                LogUtils.e("UpdateDeviceOnlineStateHandle" + e.toString());
            }
        }
    }
}
