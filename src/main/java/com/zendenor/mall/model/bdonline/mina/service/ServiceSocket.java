/*
 * Opens a socket connection through the SocketAdminMina singleton when started, and gives bound
 * clients that admin through SocketIBinder. Each start command spawns a thread that connects using
 * the DeviceHelper socket settings. That thread then writes the login, device-online and location
 * messages in that order. Failures are printed and reported through CrashReport. On destroy, if an
 * admin was obtained, the notifyRead listener is removed and the socket is stopped.
 */
package com.zendenor.mall.model.bdonline.mina.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.bean.MessageDeviceLocation;
import com.zendenor.mall.model.bdonline.mina.tcp.SocketAdminMina;
import com.zendenor.mall.model.bdonline.mina.tcp.SocketListenerAdapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;

public class ServiceSocket extends Service {

    /**
     * Assigned on the connect thread, so SocketIBinder.getSocketAdmin returns null until that
     * thread has run.
     */
    protected SocketAdminMina socketAdmin;
    NotifySocketListener notifyRead;
    SocketIBinder binder = new SocketIBinder();

    /**
     * 服务开启：通知服务器设备已开机、发送设备位置信息
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        printLog("onStartCommand");
        // Every start command starts another connect thread, whatever the current connection
        // state.
        socketConnect();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        printLog("onUnbind");
        return super.onUnbind(intent);
    }

    void printLog(String msg) {
        // Prefixes the message with the runtime class, so a subclass logs under its own class
        // name.
        LogUtils.v(ServiceSocket.this.getClass() + msg);
    }

    private void socketClose() throws IOException {
        if (socketAdmin != null) {

            printLog("socketClose");
            socketAdmin.removeSocketListener(notifyRead);
            socketAdmin.stopSocket();
        }
    }

    /**
     * 长连接在这里连上
     */
    private void socketConnect() {
        printLog("socketConnect");
        new Thread() {
            @Override
            public void run() {
                socketAdmin = SocketAdminMina.getInstance();
                try {
                    // The connection is made before any write, so if it fails the exception jumps
                    // to the catch and none of the three messages is sent.
                    socketAdmin.getConnection(DeviceHelper.INSTANCE.getSocketConnect());

                    LogUtils.v("发送登录指令" + DeviceHelper.INSTANCE.getSocketConnect().toString());
                    // 1.登录请求
                    socketAdmin.write(MessageBeanFactory.getLoad(DeviceHelper.INSTANCE.getSocketConnect()));
                    // 2.通知服务器设备已开机
                    socketAdmin.write(MessageBeanFactory.getDeviceIsOnLine(DeviceHelper.INSTANCE.getTerminalID()));
                    // 3.发送位置信息
                    socketAdmin.write(MessageBeanFactory.getLocation(DeviceHelper.INSTANCE.getTerminalID()));
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        }.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        printLog("onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        printLog("onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        printLog("onDestroy");
        try {
            socketClose();
        } catch (IOException e) {
            // An IOException while closing is only printed, so super.onDestroy still runs.
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        printLog("onRebind");
        super.onRebind(intent);
    }

    public class SocketIBinder extends Binder {
        public SocketAdminMina getSocketAdmin() {
            return socketAdmin;
        }
    }

    public class NotifySocketListener extends SocketListenerAdapter {
        String vehicleNo;

        {
            // The instance initializer sets the inherited prior field to 10 for every listener,
            // before the constructor body runs.
            prior = 10;
        }

        public NotifySocketListener(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        @Override
        public boolean read(MessageBean bean, String receiverStr) {
            LogUtils.v(receiverStr);

            // Only location messages trigger the alarm check. Every bean is then passed to the
            // adapter's read, whose result is returned.
            if (bean instanceof MessageDeviceLocation) {
                // 检查报警
                ((MessageDeviceLocation) bean).checkAlarm();
            }
            return super.read(bean, receiverStr);
        }
    }
}
