/*
 * Keeps one MINA TCP client connection to the host and port in a SocketConnect and passes its
 * events to registered SocketListenerAdapter objects. getConnection builds one NioSocketConnector
 * on first use. Its filter chain logs, encodes and decodes MessageBean frames through the Fht
 * codec, and sends getHeart messages as heartbeats. ClientHandler sends the getLoad message when a
 * session opens, hands each decoded message to listeners in priority order, and sends heartbeats
 * on idle and during incoming traffic. After a close caused by an exception the handler reconnects
 * three seconds later; after any other close it disposes the connector, so the next getConnection
 * builds a new one.
 */
package com.zendenor.mall.model.bdonline.mina.tcp;

import android.util.Log;

import com.zendenor.mall.model.bdonline.mina.bean.MessageBean;
import com.zendenor.mall.model.bdonline.mina.bean.MessageBeanFactory;
import com.zendenor.mall.model.bdonline.mina.bean.MessageDeviceLocation;
import com.zendenor.mall.model.bdonline.mina.fhtutil.SocketConnect;
import com.zendenor.mall.model.bdonline.mina.tcp.protocol.FhtTcpCumulativeProtocolDecoder;
import com.zendenor.mall.model.bdonline.mina.tcp.protocol.FhtTcpProtocloEncoder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.BufferOverflowException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.DefaultSocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class SocketAdminMina {
    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach the
     * shared connection state.
     */
    private static SocketAdminMina instance = new SocketAdminMina();

    public static SocketAdminMina getInstance() {
        return instance;
    }

    private SocketAdminMina() {

    }

    /**
     * Higher prior sorts first. For example, priorities 5, 20 and 10 end up as 20, 10, 5, so
     * listeners with a larger prior see messages before the others.
     */
    public static class SocketListenerComparator implements Comparator<SocketListenerAdapter> {
        @Override
        public int compare(SocketListenerAdapter o1, SocketListenerAdapter o2) {
            return o2.prior - o1.prior;
        }
    }

    /**
     * Last session returned by the connector. It stays set after the session closes, so callers
     * check isConnected rather than null.
     */
    private IoSession session;

    public IoSession getSession() {
        return session;
    }

    private NioSocketConnector conn;
    private SocketConnect socketConnect;
    /**
     * Kept sorted by descending prior. The handler reads it on MINA I/O threads while callers may
     * add or remove entries.
     */
    private List<SocketListenerAdapter> Listeners = new ArrayList<SocketListenerAdapter>();
    private KeepAliveFilter heartFilter;
    private ClientHandler clientHandler;

    /**
     * A listener already in the list (by equals) is not added twice. The list is re-sorted after
     * each add so dispatch order follows prior.
     */
    public void addSocketListener(SocketListenerAdapter socketListener) {
        if (!Listeners.contains(socketListener)) {
            Listeners.add(socketListener);
            // 按优先级从高到低排序
            Collections.sort(Listeners, new SocketListenerComparator());
        }
        printLog("AddSocketListenerSize:" + Listeners.size());
    }

    /**
     * Returns the current session while it is still connected; otherwise it starts a new connect
     * with a 120-second timeout. The handler is built only once, so its bean comes from the first
     * call; socketConnect and the GB flag are updated on every call. On failure the connector is
     * disposed and nulled, so the next call rebuilds it with fresh filters, and a bare Exception
     * is thrown.
     */
    public IoSession getConnection(SocketConnect bean) throws Exception {
        printLog("getConnection ");
        if (session != null&&session.isConnected()) {
            printLog("session!=null");
            return session;
        }
        printLog("getConnection 1");
        socketConnect = bean;
        // Static flag shared by every MessageDeviceLocation, set before this connection decodes
        // any location messages.
        MessageDeviceLocation.isGB=bean.isGb;
        if (clientHandler == null) {
            clientHandler = new ClientHandler(bean);
        }
        if (conn == null) {
            conn = new NioSocketConnector();
            // Runs only for a new connector, so the filter chain is built once per connector.
            initFilter(bean);
            conn.setHandler(clientHandler);
        }
        conn.setConnectTimeoutMillis(120 * 1000);
        //创建连接配置器
        DefaultSocketSessionConfig config = (DefaultSocketSessionConfig) conn.getSessionConfig();
        config.setKeepAlive(true);
        config.setOobInline(true);
        config.setTcpNoDelay(true);
        config.setUseReadOperation(true);
        config.setMinReadBufferSize(1024 * 4);
        config.setReadBufferSize(1024 * 4);
        config.setIdleTime(IdleStatus.BOTH_IDLE, 10);
        ConnectFuture cf = conn.connect(
                new InetSocketAddress(bean.getHost(), bean.getPort()));
        // Blocks the caller until the attempt completes or the 120-second connect timeout passes.
        cf.awaitUninterruptibly();
        session = cf.getSession();
        // A finished but unconnected future means the attempt failed. The connector is torn down
        // so a failed connector is not reused.
        if (cf.isDone() && !cf.isConnected()) {
            System.out.println("future.isDone() future.isConnected()");
            conn.dispose();
            conn = null;
            throw new Exception();
        }
        return session;
    }

    /**
     * Counts the sessions the current connector manages. Returns 0 when no connector exists, for
     * example after a clean close disposed it.
     */
    public int getSessionCount() {
        if (conn != null)
            return conn.getManagedSessionCount();
        return 0;
    }

    /**
     * Incoming data passes these filters in this order and writes pass them in reverse. The heart
     * filter therefore works on decoded objects, and its MessageBean requests go through the
     * encoder before the logging filter sees the bytes.
     */
    private void initFilter(SocketConnect socketConnect) {
        conn.getFilterChain().addLast(
                "logStart",
                new LoggingFilter()
        );
        conn.getFilterChain().addLast(
                "code",
                new ProtocolCodecFilter(new FhtTcpProtocloEncoder(),
                        new FhtTcpCumulativeProtocolDecoder())
        );
        conn.getFilterChain().addLast("heart", initHeartFilter(socketConnect));
    }

    private KeepAliveMessageFactoryImpl heartBeatFactory;

    /**
     * The factory and filter are made once and reused. They keep the SocketConnect from the first
     * call even when a later connector is built with another one. After 20 seconds of BOTH_IDLE
     * the filter writes getRequest's message. Because forwardEvent is true, idle events still
     * reach ClientHandler.sessionIdle.
     */
    private KeepAliveFilter initHeartFilter(SocketConnect socketConnect) {
        if (heartBeatFactory == null)
            heartBeatFactory = new KeepAliveMessageFactoryImpl(socketConnect);
        if (heartFilter == null)
            heartFilter = new KeepAliveFilter(heartBeatFactory, IdleStatus.BOTH_IDLE, KeepAliveRequestTimeoutHandler.LOG);
        heartFilter.setForwardEvent(true);
        heartFilter.setRequestInterval(20);
        return heartFilter;
    }

    /**
     * isRequest and isResponse always return false, so no incoming message is taken as a heartbeat
     * and every message reaches the handler. getResponse is null, so nothing is sent back.
     */
    class KeepAliveMessageFactoryImpl implements KeepAliveMessageFactory {

        SocketConnect bean;

        public KeepAliveMessageFactoryImpl(SocketConnect bean) {
            this.bean = bean;
        }

        public boolean isRequest(IoSession session, Object message) {
            return false;
        }

        public boolean isResponse(IoSession session, Object message) {
            return false;
        }

        @Override
        public Object getRequest(IoSession session) {
            return MessageBeanFactory.getHeart(bean);
        }

        @Override
        public Object getResponse(IoSession session, Object request) {
            return null;
        }
    }

    private void printLog(String msg) {
        Log.v("socketAdminmina", msg);
    }

    /**
     * Passing null clears every listener instead of removing one.
     */
    public void removeSocketListener(SocketListenerAdapter socketListener) {
        if (socketListener == null)
            Listeners.clear();
        else
            Listeners.remove(socketListener);
        printLog("removeSocketListenerSize:" + Listeners.size());
    }

    public boolean isConn() {
        return session!=null&&session.isConnected();
    }

    /**
     * close(false) lets queued writes flush before the session closes; a missing or already closed
     * session is left alone. sessionClosed then disposes the connector, unless exceptionCaught has
     * set hasException.
     */
    public void stopSocket() throws IOException {
        if (session != null&&session.isConnected())
            session.close(false);
    }

    /**
     * Returns true once the bean is queued on a connected session. MINA writes asynchronously, so
     * true does not mean the bytes were sent; listeners learn of the send in messageSent.
     */
    public boolean write(MessageBean bean) {
        boolean write = false;
        if (session != null && session.isConnected()) {
            session.write(bean);
            write = true;
        }
        return write;
    }

    class ClientHandler extends IoHandlerAdapter {

        /**
         * Time of the last heartbeat sent from messageReceived. Because it starts at 0, the first
         * received message triggers one.
         */
        long receiverTimeStap = 0;
        private SocketConnect bean;
        /**
         * Set by exceptionCaught and cleared in sessionOpened. It decides whether sessionClosed
         * reconnects or tears down.
         */
        boolean hasException = false;

        public ClientHandler(SocketConnect bean) {
            this.bean = bean;
        }

        @Override
        public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
            printLog("exceptionCaught:" + cause.getMessage());
            // Buffer overflows are only logged: the session stays open and listeners are not told.
            if (cause instanceof BufferOverflowException) {
                return;
            }
            hasException = true;
            // hasException is already true when this close runs, so sessionClosed schedules a
            // reconnect.
            stopSocket();
            for (SocketListenerAdapter adapter : Listeners) {
                if (adapter != null) {
                    adapter.exception(new Exception(cause));
                }
            }
        }

        @Override
        public void messageReceived(IoSession session, Object message) throws Exception {
            printLog("接收消息:" + message.toString());
            if (message instanceof MessageBean) {
                MessageBean n = (MessageBean) message;
                if (n.isValid()) {
                    String uuid = n.getTerminalId();
                    // Listeners are tried in descending prior, and the first read that returns
                    // true claims the message; the rest are skipped. Invalid messages and objects
                    // that are not MessageBeans reach no listener.
                    for (SocketListenerAdapter socketAdapter : Listeners) {
                        if (socketAdapter != null) {
                            boolean rec = socketAdapter.read(n, uuid);
                            if (rec) {
                                break;
                            }
                        }
                    }
                }
            }
            // Sends an extra heartbeat at most once per 60 seconds of incoming traffic. If the
            // last one went out at time T, messages at T+30 s send nothing and a message at T+61 s
            // sends another.
            if (System.currentTimeMillis() - receiverTimeStap > 60 * 1000) {
                receiverTimeStap = System.currentTimeMillis();
                write(MessageBeanFactory.getHeart(bean));
            }
        }

        @Override
        public void messageSent(IoSession session, Object message) throws Exception {
            printLog("发送消息:" + message.getClass().toString());
            if (message instanceof MessageBean) {
                for (SocketListenerAdapter socketAdapter : Listeners) {
                    if (socketAdapter != null) {
                        socketAdapter.write((MessageBean) message);
                    }
                }
            }
            super.messageSent(session, message);
        }

        @Override
        public void sessionClosed(IoSession session) throws Exception {
            printLog("sessionClosed");
            if (hasException) {
                // The wait and the blocking connect run off the I/O thread, which MINA won't let wait.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Waits three seconds, then reconnects with the last socketConnect. A
                            // failed attempt is only printed and is not retried from here.
                            Thread.sleep(3000);
                            printLog("sessionClosed getConnection");
                            getConnection(socketConnect);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            } else {
                // Clean close: the connector is disposed and nulled, so the next getConnection
                // builds a new connector and filter chain.
                conn.dispose();
                conn = null;
            }
        }

        @Override
        public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
            printLog("sessionIdle");
            for (SocketListenerAdapter socketAdapter : Listeners) {
                if (socketAdapter != null) {
                    // Every listener's idea is called for any idle status, before the heartbeat
                    // check below.
                    socketAdapter.idea();
                }
            }
            // Only BOTH_IDLE triggers a heartbeat. It goes through write, so nothing is sent if
            // the session is disconnected.
            if (status == IdleStatus.BOTH_IDLE) {
                write(MessageBeanFactory.getHeart(bean));
            }
        }

        @Override
        public void sessionOpened(IoSession session) throws Exception {
            super.sessionOpened(session);
            printLog("sessionOpened");
            // Clearing the flag on a successful open means a later clean close disposes the
            // connector instead of reconnecting.
            hasException = false;
            // The getLoad message is the first write on every new session, reconnects included. It
            // uses the outer socketConnect, so it reflects the latest bean.
            session.write(MessageBeanFactory.getLoad(socketConnect));
        }
    }

}
