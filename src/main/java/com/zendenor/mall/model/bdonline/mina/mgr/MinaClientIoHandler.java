/*
 * Handles events of the MINA session that carries the device's long connection. When a session
 * opens, it sends a load message built from the device's socket settings. It sends heartbeats on
 * both-idle events, and at most once per 50 s while messages arrive. Each incoming MessageBean
 * must be valid and must carry this device's terminal id; it is then routed by subtype to the
 * online-state, watch-answer, GPS-location, cell-location and fence-alarm handlers. An exception
 * closes the connection through the manager, and the close that follows starts the polling
 * fallback.
 */
package com.zendenor.mall.model.bdonline.mina.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanCarLocationCellTrack;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanDeviceIsOnLine;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanDeviceWatchAnswer;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFenceAlarm;
import com.zendenor.mall.model.bdonline.mina.bean.MessageDeviceLocation;
import com.zendenor.mall.model.bdonline.mina.thread.handle.ShowCarAlarmHandle;
import com.zendenor.mall.model.bdonline.mina.thread.handle.UpdateDeviceBaseStationLocationHandle;
import com.zendenor.mall.model.bdonline.mina.thread.handle.UpdateDeviceGpsLocationHandle;
import com.zendenor.mall.model.bdonline.mina.thread.handle.UpdateDeviceOnlineStateHandle;
import com.zendenor.mall.model.bdonline.mina.thread.handle.WatchAnswerMessageHandle;

import java.nio.BufferOverflowException;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class MinaClientIoHandler extends IoHandlerAdapter {

    /**
     * Wall-clock milliseconds of the last heartbeat sent from messageReceived. It starts at 0, so
     * the first message received always triggers a heartbeat.
     */
    private long receiverTimeStap = 0l;
    /**
     * Set in exceptionCaught, cleared in sessionOpened and read in sessionClosed. It is how a
     * close caused by an error is told apart from a deliberate one.
     */
    private boolean hasException = false;
    private MinaLongConnectManager minaLongConnectManager;

    MinaClientIoHandler(MinaLongConnectManager minaLongConnectManager) {
        this.minaLongConnectManager = minaLongConnectManager;
    }

    @Override
    public void messageSent(IoSession session, Object message) throws Exception {

    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        // A BufferOverflowException is dropped completely: it is not logged, the flag is not set
        // and the connection stays open.
        if (cause instanceof BufferOverflowException) {
            return;
        }

        LogUtils.v("Mina出现异常 : " + cause.getMessage());
        // Set before closeConnect runs, so that the sessionClosed event this close produces sees
        // the flag and starts the polling fallback.
        hasException = true;

        if (minaLongConnectManager == null) {
            return;
        }

        // closeConnect closes the session, cancels the future, disposes the connector and nulls
        // all three static fields.
        minaLongConnectManager.closeConnect();
    }

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {

        // 从服务器读取到的数据
        if (System.currentTimeMillis() - receiverTimeStap > 50000) {
            receiverTimeStap = System.currentTimeMillis();
            LogUtils.v(receiverTimeStap);
            session.write(MessageBeanFactory.getHeart(DeviceHelper.INSTANCE.getSocketConnect()));
        }

        LogUtils.i("接收到的mina消息:" + message.toString());
        // Objects that are not MessageBean are only logged.
        if (message instanceof MessageBean) {

            MessageBean messageBean = (MessageBean) message;

            if (!messageBean.isValid()) {
                return;
            }

            String terminalID = messageBean.getTerminalId();
            if (TextUtils.isEmpty(terminalID)) {
                return;
            }

            // Messages addressed to another terminal are dropped, so every handler below only sees
            // this device's id.
            if (!terminalID.equals(DeviceHelper.INSTANCE.getTerminalID())) {
                return;
            }

            // 1.更新设备在线状态
            if (messageBean instanceof MessageBeanDeviceIsOnLine) {
                MessageBeanDeviceIsOnLine messageBeanDeviceIsOnLine = (MessageBeanDeviceIsOnLine) messageBean;
                boolean isOnline = messageBeanDeviceIsOnLine.isOnLine();
                // terminalId --> 用此id来进行追踪车辆
                UpdateDeviceOnlineStateHandle.getInstance().updateIsOnline(isOnline, terminalID);
            }

            // 2.查看当前设备是否在请求watch指令
            if (messageBean instanceof MessageBeanDeviceWatchAnswer) {
                WatchAnswerMessageHandle.getInstance().sendAnswerInstructions(terminalID);
            }

            // 3.汽车GPS定位的最新数据
            if (messageBean instanceof MessageDeviceLocation) {
                MessageDeviceLocation messageDeviceLocation = (MessageDeviceLocation) messageBean;
                MessageDeviceLocation.MessageBeanBaseLocation base = messageDeviceLocation.getBase();
                MessageDeviceLocation.MessageBeanCarLocationState mbcs = messageDeviceLocation.getMbcs();

                // Returning here exits the whole method, which also skips the cell-location and
                // fence branches below.
                if (base == null) {
                    return;
                }

                // 如果当前有报警信息
                boolean checkAlarm = messageDeviceLocation.checkAlarm();
                String gpsTime = base.getGpsTime();
                String alarmString = messageDeviceLocation.getAlarmString();
                // The alarm is shown first, and the location is then updated whether or not an
                // alarm exists, with alarmString passed along.
                if (checkAlarm) {
                    ShowCarAlarmHandle.getInstance().showCarAlarm(alarmString, gpsTime, terminalID);
                }

                UpdateDeviceGpsLocationHandle.getInstance().updateLocation(base, mbcs, terminalID, alarmString);
            }

            // 4.汽车基站定位的最新数据
            if (messageBean instanceof MessageBeanCarLocationCellTrack) {
                MessageBeanCarLocationCellTrack messageBeanTrack = (MessageBeanCarLocationCellTrack) messageBean;
                MessageBeanCarLocationCellTrack.MessageBeanBaseLocation base = messageBeanTrack.getBase();
                MessageBeanCarLocationCellTrack.MessageBeanCarLocationState mbcs = messageBeanTrack.getMbcs();

                // Returning here also skips the fence-alarm branch.
                if (base == null) {
                    return;
                }

                // 如果当前有报警信息
                boolean checkAlarm = messageBeanTrack.checkAlarm();
                String gpsTime = base.getGpsTime();
                String alarmString = messageBeanTrack.getAlarmString();
                if (checkAlarm) {
                    ShowCarAlarmHandle.getInstance().showCarAlarm(alarmString, gpsTime, terminalID);
                }

                // The argument order differs from the GPS call: alarmString comes before
                // terminalID here.
                UpdateDeviceBaseStationLocationHandle.getInstance().updateLocation(base, mbcs, alarmString, terminalID);
            }

            // 5.当前设备的围栏信息
            if (messageBean instanceof MessageBeanFenceAlarm) {
                MessageBeanFenceAlarm messageBeanFenceAlarm = (MessageBeanFenceAlarm) messageBean;
                // Fence alarms take their time from the bean itself rather than from a base
                // location, and they are always shown.
                ShowCarAlarmHandle.getInstance().showCarAlarm(messageBeanFenceAlarm.getAlarmString(), messageBeanFenceAlarm.getTime(), terminalID);
            }
        }
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        // Only a close caused by an exception starts the polling fallback; a normal closeConnect
        // leaves polling alone.
        // A session still current was dropped by the server (closeConnect clears it first).
        if (!hasException && session != MinaLongConnectManager.session) {
            return;
        }
        if (minaLongConnectManager == null) {
            return;
        }
        // startLoopService decides for itself whether to start or quit polling, based on login
        // state and whether the static session is connected.
        minaLongConnectManager.startLoopService();
    }

    @Override
    public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
        // The manager sets only a reader idle time. Reader-idle events forwarded by the keep-alive
        // filter reach this method but send nothing.
        if (status == IdleStatus.BOTH_IDLE) session.write(MessageBeanFactory.getHeart(DeviceHelper.INSTANCE.getSocketConnect()));
    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
        super.sessionOpened(session);
        // Cleared on every open, so an error on a previous session does not affect how this
        // session's close is handled.
        hasException = false;
        LogUtils.v("向服务器写入数据: " + DeviceHelper.INSTANCE.getSocketConnect().toString());
        // open 后就绑定 tid
        session.write(MessageBeanFactory.getLoad(DeviceHelper.INSTANCE.getSocketConnect()));
    }

    public static void write(MinaIoListenerAdapter minaIoListenerAdapter, Object message) {

    }

}
