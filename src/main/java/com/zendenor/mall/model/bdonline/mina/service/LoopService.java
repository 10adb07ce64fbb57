/*
 * Polls for a lost long connection while a user is logged in. startLoopService sets a repeating
 * wakeup alarm that starts this service every MLOOP_INTERVAL_SECS seconds. Each start command then
 * either shuts polling down or begins a timer that restarts LongConnectService at the same
 * interval. Polling stops once the user is logged out or MinaLongConnectManager.session is
 * connected. In either case quitLoopService cancels the alarm and stops the service. The static
 * isServiceRuning flag is set by the first timer tick and cleared in onDestroy, so repeat alarms
 * do not schedule extra timer tasks.
 */
package com.zendenor.mall.model.bdonline.mina.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.model.bdonline.mina.mgr.MinaLongConnectManager;

import java.util.Timer;
import java.util.TimerTask;

public class LoopService extends Service {

    /**
     * Set in onCreate to the application context and read later by the timer task and by
     * quitLoopService.
     */
    private static Context context;

    /**
     * 启动轮询服务的action通常要写在service的类名下
     */
    public static final String ACTION = "com.zendenor.mall.model.bdonline.mina.service.LoopService";

    public static boolean isServiceRuning = false;

    public static int LOOP_INTERVAL_SECS = 60 * 1;

    /**
     * Used as both the alarm repeat and the timer period; the default 60 becomes 60 * 1000 = 60000
     * ms.
     */
    public static int MLOOP_INTERVAL_SECS = 60 * 1;

    public static Timer timer = new Timer();

    public LoopService() {
        isServiceRuning = false;
    }

    /**
     * 开启轮询服务,该服务负责促使Service唤醒
     */
    public static void startLoopService(Context context) {
        if (context == null) {
            return;
        }
        // Cancelling first leaves a single alarm, since the same request code 1 and intent
        // identify the existing PendingIntent.
        quitLoopService(context);
        LogUtils.v("开启轮询服务，轮询间隔：" + MLOOP_INTERVAL_SECS + "s");
        AlarmManager manager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent loopIntent = new Intent(context.getApplicationContext(), LoopService.class);
        loopIntent.setAction(LoopService.ACTION);
        PendingIntent loopPendIntent = PendingIntent.getService(context.getApplicationContext(), 1, loopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The first trigger is the current time, so the service starts at once and then repeats
        // every 60000 ms at the default interval.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), LoopService.MLOOP_INTERVAL_SECS * 1000, loopPendIntent);
    }

    /**
     * 退出轮询服务
     */
    public static void quitLoopService(Context context) {
        if (context == null) {
            return;
        }
        LogUtils.v("关闭轮询闹钟服务...");
        AlarmManager manager = (AlarmManager) context.getApplicationContext().getSystemService(ALARM_SERVICE);
        Intent loopIntent = new Intent(context.getApplicationContext(), LoopService.class);
        // The action must equal ACTION so this PendingIntent matches the one made in
        // startLoopService and cancel removes that alarm.
        loopIntent.setAction("com.zendenor.mall.model.bdonline.mina.service.LoopService");
        PendingIntent loopPendIntent = PendingIntent.getService(context.getApplicationContext(), 1, loopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        manager.cancel(loopPendIntent);
        LogUtils.v("关闭轮询服务...");
        context.stopService(loopIntent);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.v("开始执行轮询服务... \n 判断当前用户是否已登录...");
        if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            LogUtils.v("当前用户已登录... \n 判断长连接是否已经连接...");
            if (MinaLongConnectManager.session != null && MinaLongConnectManager.session.isConnected()) {
                LogUtils.v("长连接已恢复连接，退出轮询服务...");
                quitLoopService(context);
            } else {
                // Once a timer tick has run, later alarm starts return here and add no more tasks
                // to the shared timer.
                if (isServiceRuning) {
                    return START_STICKY;
                } else {
                    startLoop();
                }
            }
        } else {
            LogUtils.v("用户已退出登录，关闭轮询服务...");
            quitLoopService(context);
        }
        return START_STICKY;
    }

    private void startLoop() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                isServiceRuning = true;
                LogUtils.v("长连接未恢复连接，执行轮询操作... \n 轮询服务中请求getInstance接口...");
                context.startService(new Intent(context, LongConnectService.class));
            }
        }, 0, LoopService.MLOOP_INTERVAL_SECS * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.v("轮询服务退出，执行onDestory()方法，inServiceRuning赋值false");
        isServiceRuning = false;
        // A cancelled Timer accepts no new tasks, so a fresh one is created for the next
        // startLoop.
        timer.cancel();
        timer = new Timer();
    }
}
