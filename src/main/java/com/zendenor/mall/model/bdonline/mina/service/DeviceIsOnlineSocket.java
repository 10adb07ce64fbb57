/*
 * Turns a terminal ID into two outgoing messages on the long connection without blocking the
 * caller. sendMessage wraps the ID in a Runnable and submits it to the shared
 * UpdateDeviceOnlineStateThreadPool. The task later writes the device-online message, then the
 * location message, through the MinaLongConnectManager instance. The single instance keeps no
 * state of its own, so each call only builds and queues a new task.
 */
package com.zendenor.mall.model.bdonline.mina.service;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;
import com.zendenor.mall.model.bdonline.mina.thread.pool.UpdateDeviceOnlineStateThreadPool;
import com.tencent.bugly.crashreport.CrashReport;

public class DeviceIsOnlineSocket {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static DeviceIsOnlineSocket instance = new DeviceIsOnlineSocket();

    public static DeviceIsOnlineSocket getInstance() {
        return instance;
    }

    public void sendMessage(String terminalID) {
        try {
            WriteDeviceIsOnlineThread roadMapTask = new WriteDeviceIsOnlineThread(terminalID);
            UpdateDeviceOnlineStateThreadPool.getPool().execute(roadMapTask);
        } catch (Exception e) {
            LogUtils.e("CompanyUserCarIsOnlineSocket" + e.toString());
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 构造线程任务，向服务器写请求
     */
    private class WriteDeviceIsOnlineThread implements Runnable {

        private String terminalId;

        public WriteDeviceIsOnlineThread(String terminalId) {
            this.terminalId = terminalId;
        }

        @Override
        public void run() {
            try {
                // A null or empty ID ends the task before anything is written, so neither message
                // goes out.
                if (TextUtils.isEmpty(terminalId)) {
                    return;
                }
                // 发送设备上线的信息
                MinaLongConnectManager.getInstance(FhtMallApplication.getAppContext())
                        .write(MessageBeanFactory.getDeviceIsOnLine(terminalId));
                // 发送位置信息
                MinaLongConnectManager.getInstance(FhtMallApplication.getAppContext())
                        .write(MessageBeanFactory.getLocation(terminalId));
            } catch (Exception e) {
                LogUtils.e("MessageSendThread" + e.toString());
                CrashReport.postCatchedException(e);
            }
        }
    }
}
