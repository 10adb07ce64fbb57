/*
 * Keeps one TCP long connection per process, held in static fields for the connector, connect
 * future and session that MinaClientIoHandler also reads. crateLongConnect builds a
 * NioSocketConnector with the codec, keep-alive filter, buffer sizes, idle time and handler, then
 * calls startConnect. startConnect blocks on beginConnect, which runs the connect on a single
 * background thread. On success it starts DeviceIsOnlineService; on failure it falls back to the
 * polling LoopService. closeConnect tears the connection down in order: session, then future, then
 * connector.
 */
package com.zendenor.mall.model.bdonline.mina.mgr;

import android.content.Context;
import android.content.Intent;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.FhtMallApplication;
import com.zendenor.mall.base.broadcast.NetWorkStateReceiver;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.model.bdonline.mina.fhtutil.SocketConnect;
import com.zendenor.mall.model.bdonline.mina.service.DeviceIsOnlineService;
import com.zendenor.mall.model.bdonline.mina.service.LoopService;
import com.zendenor.mall.model.bdonline.mina.tcp.protocol.FhtTcpCumulativeProtocolDecoder;
import com.zendenor.mall.model.bdonline.mina.tcp.protocol.FhtTcpProtocloEncoder;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class MinaLongConnectManager {

    /**
     * 保持连接的时间，60s
     */
    public static final int KEEP_ALIVE_TIME_INTERVAL = 60;

    /**
     * TCP socket 连接到服务器的超时时间
     */
    public static final long SOCKET_CONNECT_TIMEOUT = 1000 * 30;

    private static final String TAG = "MinaLongConnectManager";

    private static MinaLongConnectManager minaLongConnectManager;
    /**
     * Cleared after a successful connect and read through isNeedRestart().
     */
    private volatile boolean isNeedRestart = false;
    /**
     * A single worker thread, so connect attempts run one at a time off the calling thread.
     */
    private static ExecutorService executorService = Executors.newSingleThreadExecutor();

    private static NioSocketConnector connector;// 连接
    private static ConnectFuture connectFuture;// 一个连接结果
    /**
     * Public so that MinaClientIoHandler.sessionClosed can compare a closing session with the
     * current one.
     */
    public static IoSession session;// 服务器端与客户端的会话

    /**
     * Stops a second crateLongConnect from starting while one is running. It is reset in
     * startConnect and in closeConnect.
     */
    private static boolean isConnecting = false;
    private static Context context;

    public static synchronized MinaLongConnectManager getInstance(Context context) {
        if (minaLongConnectManager == null) {
            // The context is stored only on the first call; the argument of later calls is
            // ignored.
            MinaLongConnectManager.context = context;
            minaLongConnectManager = new MinaLongConnectManager();
        }
        return minaLongConnectManager;
    }

    /**
     * 连接状态
     *
     * @return
     */
    public boolean checkConnectStatus() {
        // All six conditions must hold. Any null part or dropped state gives false.
        boolean connectStatus = connector != null &&                // 连接的上下文关联
                                 connector.isActive() &&             // 连接是否处于活跃状态
                                connectFuture != null &&            // 连接未来对象
                               connectFuture.isConnected() &&      // 连接是否连接上了
                                   session != null &&                   // 连接会话已生成
                               session.isConnected();               // 连接的会话已连接
        return connectStatus;
    }

    public boolean connectIsNull() {
        // Returns true when a connector exists and false when it is null.
        if (connector != null) {
            return true;
        } else {
            return false;
        }
    }

    public void write(Object message) {
        // The static field is copied first, so a closeConnect on another thread that nulls it
        // cannot cause a null dereference between the check and the write. When the connection is
        // not up, the message is dropped without notice.
        IoSession currentSession = session;
        if (!checkConnectStatus() || currentSession == null) {
            return;
        }
        currentSession.write(message);
    }

    /**
     * 创建一个 长连接
     */
    public synchronized void crateLongConnect() {
        if(isConnecting){
            LogUtils.v("长连接正在创建中...");
            return;
        }

        // With no network, nothing is set up and isConnecting stays false, so a later call can try
        // again.
        if(!NetWorkStateReceiver.checkNetworkOnline(context)) {
            LogUtils.v("检测到网络未打开，无法正常启动长连接，直接return...");
            return;
        }

        // 已经连接上，则直接return出去
        if (checkConnectStatus()) {
            return;
        }

        isConnecting = true;

        try {
            // 创建连接
            if (connector != null && !connector.isDisposed()) {
                connector.dispose();
            }
            connector = new NioSocketConnector();
            connector.setConnectTimeoutMillis(SOCKET_CONNECT_TIMEOUT);

            //设置编码和解码过程
            if (!connector.getFilterChain().contains("code")) {
                connector.getFilterChain().addLast("code", new ProtocolCodecFilter(new FhtTcpProtocloEncoder(), new FhtTcpCumulativeProtocolDecoder()));
            }

            // 设置心跳包
            KeepAliveFilter heart = new KeepAliveFilter(new MinaClientKeepAliveFactoryImpl(), IdleStatus.READER_IDLE);
            heart.setForwardEvent(true);
            // When no response arrives in time, the timeout is only logged and the session is not
            // closed.
            heart.setRequestTimeoutHandler(KeepAliveRequestTimeoutHandler.LOG);
            heart.setRequestInterval(MinaLongConnectManager.KEEP_ALIVE_TIME_INTERVAL);// 心跳间隔
            if (!connector.getFilterChain().contains("heart")) {
                connector.getFilterChain().addLast("heart", heart);
            }

            // 设置缓冲区大小
            int bufferSize = 1024;
            connector.getSessionConfig().setReceiveBufferSize(bufferSize);
            connector.getSessionConfig().setSendBufferSize(bufferSize);

            // 设置读空闲时间
            connector.getSessionConfig().setReaderIdleTime(MinaLongConnectManager.KEEP_ALIVE_TIME_INTERVAL);

            //设置handler
            connector.setHandler(new MinaClientIoHandler(minaLongConnectManager));
        } catch (Exception e) {
            e.printStackTrace();
            // Setup failure nulls the connector, so the startConnect below only logs and returns.
            closeConnect();
            CrashReport.postCatchedException(e);
        }

        startConnect();
    }

    /**
     * 去连接服务器
     */
    public synchronized void startConnect() {

        if (connector != null) {
            LogUtils.v("开始创建长连接...");
            // The method is synchronized, so the caller and any other connect or close calls wait
            // until the background attempt finishes.
            boolean beginConnect = beginConnect();
            if (beginConnect) {
                isNeedRestart = false;
                if (context != null) {
                    // 长连接启动成功后，主动启动一次设备在线消息服务
                    LogUtils.e("长连接启动成功后，主动拉取一次消息");
                    FhtMallApplication.getAppContext().startService(new Intent(FhtMallApplication.getAppContext(), DeviceIsOnlineService.class));
                }
            } else {
                // On failure, polling takes over. startLoopService starts it only when the user is
                // logged in and no connected session exists.
                startLoopService();
            }
            isConnecting = false;
            // Logs the size of the connector's I/O thread pool after each attempt.
            MinaProcessorExecutor.check(connector);
        }else{
            LogUtils.v("connector已为null，不能执行创建连接动作...");
        }
    }

    public boolean beginConnect(){

        // 关闭原来的连接
        if (session != null) {
            // close(false) lets MINA flush queued writes before closing. The field is nulled at
            // once, so sessionClosed for the old session sees a different session.
            session.close(false);
            session = null;
        }

        if (connectFuture != null && connectFuture.isConnected()) {
            connectFuture.cancel();
            connectFuture = null;
        }

        // The task assigns the static connectFuture and session from the worker thread.
        FutureTask<Boolean> futureTask = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    SocketConnect socketConnect = DeviceHelper.INSTANCE.getSocketConnect();
                    InetSocketAddress adress = new InetSocketAddress(socketConnect.getHost(), socketConnect.getPort());
                    // 连接服务器
                    connectFuture = connector.connect(adress);
                    // If the connect has not finished within 3 s, getSession yields no session
                    // here, and the attempt is cancelled and counted as failed.
                    connectFuture.awaitUninterruptibly(3000);// 等待连接创建
                    session = connectFuture.getSession();// 获取会话
                    if (session == null) {
                        connectFuture.cancel();
                        LogUtils.v(TAG + "连接创建失败...当前环境:" + socketConnect.getHost());
                        return false;
                    } else {
                        LogUtils.v(TAG + "长连接已启动，连接已成功...当前环境:" + socketConnect.getHost());
                        return true;
                    }
                } catch (Exception e) {
                    // Any exception while resolving the address or connecting is reported to the
                    // crash service and counted as a failure.
                    CrashReport.postCatchedException(e);
                    return false;
                }
            }
        });
        executorService.submit(futureTask);
        try {
            // Blocks the caller until the worker has finished. An interruption or execution error
            // is reported and counted as a failure.
            return futureTask.get();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            return false;
        }
    }

    /**
     * 关闭连接
     */
    public synchronized void closeConnect() {

        // 关闭原来的连接
        if (session != null) {
            session.close(false);
            session = null;
        }

        // The future is cancelled and cleared only when it reports connected, otherwise it stays
        // in place.
        if (connectFuture != null && connectFuture.isConnected()) {
            connectFuture.cancel();
            connectFuture = null;
        }

        if (connector != null && !connector.isDisposed()) {
            // The filter chain is cleared before disposal, and the connector is then nulled so
            // that startConnect refuses to run until crateLongConnect builds a new one.
            connector.getFilterChain().clear();
            connector.dispose();
            connector = null;
        }
        isConnecting = false;
        LogUtils.v("长连接已关闭...");
    }

    public boolean isNeedRestart() {
        return isNeedRestart;
    }

    public void startLoopService() {
        // Does nothing while LoopService reports that it is running. Otherwise a logged-out user
        // always has polling quit, and a logged-in user gets polling only without a connected
        // session.
        if(!LoopService.isServiceRuning) {
            if(FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                if(session != null && session.isConnected()) {
                    //如果长连接存活正常，就直接关闭轮询服务
                    LoopService.quitLoopService(context);
                } else {
                    LoopService.startLoopService(context);
                }
            } else {
                LoopService.quitLoopService(context);
            }
        }
    }
}
