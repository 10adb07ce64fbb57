/*
 * Keeps one long connection alive from a sticky started service. Each start command first checks
 * the network. When it is online, the service leaves a healthy connection alone, restarts the
 * session on the existing manager, or spawns a named thread that gets and creates the connection.
 * The manager reference is static, so every instance of this service shares it. It is cleared only
 * in onDestroy, which also closes the connection.
 */
package com.zendenor.mall.model.bdonline.mina.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.broadcast.NetWorkStateReceiver;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;

import java.util.concurrent.atomic.AtomicInteger;

public class LongConnectService extends Service {

    public static String ACTION = "cn.brarano.fht.model.bdonline.mina.service.LongConnectService";
    public String tag = LongConnectService.class.getSimpleName();
    private final AtomicInteger mCount = new AtomicInteger(1);
    private static MinaLongConnectManager minaLongConnectManager;
    private Context context;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = getApplicationContext();
        startLongConnect();
        // START_STICKY asks the system to recreate the service after it is killed, which runs the
        // connection check again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeConnect();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private void startLongConnect() {
        if (NetWorkStateReceiver.checkNetworkOnline(context)) {
            if (minaLongConnectManager != null && minaLongConnectManager.checkConnectStatus()) {
                LogUtils.v("长连接状态正常...");
            } else {
                if (minaLongConnectManager == null) {
                    startThreadCreateConnect();
                } else {
                    // The connection is reopened on the calling thread only when the session is
                    // gone and the manager reports it needs a restart. Every other broken state
                    // gets a fresh creation thread.
                    if (minaLongConnectManager.connectIsNull() && minaLongConnectManager.isNeedRestart()) {
                        LogUtils.v("session已关闭，需要重新创建一个session");
                        minaLongConnectManager.startConnect();
                    } else {
                        LogUtils.v("长连接已关闭，需要重开一个线程来重新创建长连接");
                        startThreadCreateConnect();
                    }
                }
            }
        }
    }

    private void startThreadCreateConnect() {
        System.gc();
        /**
         * 线程创建长连接，由于计数从1开始，首次生成长连接名字是longConnectThread1，第二次生成是longConnectThread2，以此类推
         **/
        new Thread(new Runnable() {
            public void run() {
                // This is the only place the static field is set, and it happens on the new thread
                // rather than in the start command.
                minaLongConnectManager = MinaLongConnectManager.getInstance(context);
                minaLongConnectManager.crateLongConnect();
            }
        }, "longConnectThread" + mCount.getAndIncrement()).start();
    }

    private void closeConnect() {
        if (minaLongConnectManager != null) {
            minaLongConnectManager.closeConnect();
        }
        // The field is cleared even when it was already null, so the next start command takes the
        // thread-creation path.
        minaLongConnectManager = null;
        stopSelf();
    }
}
