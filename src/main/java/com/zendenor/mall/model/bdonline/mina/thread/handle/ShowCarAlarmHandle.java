/*
 * Turns a device alarm into a text message off the calling thread. showCarAlarm packs its three
 * strings into a task for the pool from ShowCarAlarmThreadPool, and that task posts a
 * DeviceAlarmEvent on the default EventBus. Exceptions while submitting or running are caught,
 * reported to Bugly and logged, and are not passed to the caller.
 */
package com.zendenor.mall.model.bdonline.mina.thread.handle;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.model.bdonline.mina.event.DeviceAlarmEvent;
import com.zendenor.mall.model.bdonline.mina.thread.pool.ShowCarAlarmThreadPool;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

/**.
 * car alarm
 */

public class ShowCarAlarmHandle {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and never returns
     * null.
     */
    private static ShowCarAlarmHandle instance = new ShowCarAlarmHandle();

    public static ShowCarAlarmHandle getInstance() {
        return instance;
    }

    public void showCarAlarm(final String carAlarm, final String carLastUpdateTime, final String mPhoneNo) {

        try {
            final ShowCarAlarmThread showCarAlarmThread = new ShowCarAlarmThread(carAlarm,carLastUpdateTime,mPhoneNo);
            ShowCarAlarmThreadPool.getPool().execute(showCarAlarmThread);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.e("UpdateDeviceBaseStationLocationHandle" + e.toString());
        }
    }

    private class ShowCarAlarmThread implements Runnable {
        private String alarm;
        private String time;
        private String phoneNo;

        public ShowCarAlarmThread(final String carAlarm, final String carLastUpdateTime, final String mPhoneNo) {
            alarm = carAlarm;
            time = carLastUpdateTime;
            phoneNo = mPhoneNo;
        }

        @Override
        public void run() {
            try {
                // TextUtils.isEmpty is true for null or "", so an alarm without a time is dropped
                // and no event is posted.
                if (TextUtils.isEmpty(time)){

                    return;
                }
                StringBuffer sb = new StringBuffer();
                // A phone number, time and alarm of "P", "T" and "A" give "P\nT 发生 A". A null
                // phone number or alarm is appended as the text null.
                sb.append(phoneNo).append("\n").append(time).append(" 发生 ").append(alarm);
                EventBus.getDefault().post(new DeviceAlarmEvent(
                        DeviceAlarmEvent.Action.SEND_DEVICE_ALARM_MESSAGE, sb.toString(),phoneNo));
            } catch (Exception e) {
                LogUtils.e("UpdateDeviceBaseStationLocationHandle" + e.toString());
                CrashReport.postCatchedException(e);
            }
        }
    }
}
