/*
 * Stand-in for the device server the app's long connection talks to (stubs/backend): a TCP server
 * on 127.0.0.1 speaking the tracker/watch framing, byte for byte as the app's
 * FhtTcpProtocloEncoder / FhtTcpCumulativeProtocolDecoder do it: 0x7E | msgId u16 | attr u16 (body
 * length) | terminal id BCD[6] | serial u16 | body | XOR | 0x7E, with 0x7E -> 0x7D 0x02 and
 * 0x7D -> 0x7D 0x01 between the flags, big-endian, one whole frame per write.
 *
 * It answers the app's login (0x8FE2) and heartbeat (0x8FE3) with a general answer (0x0001), the
 * online query (0x8FD3) with the device's state, roll call (0x8201) with the last position
 * (0x0201), temporary tracking (0x8202) by reporting positions (0x0200) at the asked interval,
 * parameter setting (0x8103) and other commands with 0x0001, and watch instructions (0x8FC1) with
 * the watch's answer (0x0FC1); an offline device answers nothing but the online query (and 0x0001
 * "failed" where a general answer is due). Tests and LaunchApp push device messages with
 * sendPosition, sendBaseStation, sendOnlineState, sendAlarm and sendFenceAlarm; positions are kept
 * in the shared Store, so the backend's last position, track and alarm endpoints see them, and a
 * position that enters or leaves a fence set through the backend raises the fence alarm (0x8FED).
 *
 * Start: DeviceServer.start(port) (system property fht.device.port, default 18888), stop(), or
 * java -cp <test classes> com.zendenor.mall.stub.backend.DeviceServer
 * Point the app at it with -Dfht.socket=127.0.0.1:18888 .
 */
package com.zendenor.mall.stub.backend;

import com.zendenor.mall.stub.backend.Store.Pos;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DeviceServer {

    public static final int DEFAULT_PORT = 18888;

    static final int LOGIN = 0x8FE2, HEARTBEAT = 0x8FE3, ONLINE = 0x8FD3, ROLL_CALL = 0x8201, TRACKING = 0x8202,
            SET_PARAMS = 0x8103, WATCH_COMMAND = 0x8FC1, WATCH_ANSWER = 0x0FC1, ANSWER = 0x0001, REPORT = 0x0200,
            ROLL_CALL_ANSWER = 0x0201, CELL_REPORT = 0x8FEE, FENCE_ALARM = 0x8FED;
    private static final Charset GBK = Charset.forName("GBK");
    private static final long FRAME_GAP_MS = 40;
    /**
     * The app's MINA client shrinks its read buffer to 64 bytes after small reads, and its decoder
     * turns a frame that arrives in parts into a message with an empty body. A frame longer than
     * this (the 83-byte fence alarm) is therefore preceded by a position report of exactly this
     * length, whose full read makes MINA double the buffer before the long frame comes.
     */
    private static final int CLIENT_MIN_READ = 64;

    /**
     * One connected app. Frames go out one per write with a short gap, so the app's decoder, which
     * cannot take a frame split over two reads, reads each frame alone.
     */
    private static final class Client {
        final Socket socket;
        final OutputStream out;
        volatile String terminalId = "";
        private long lastWrite;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.socket.setTcpNoDelay(true);
            this.out = socket.getOutputStream();
        }

        synchronized void send(byte[] frame) {
            try {
                long wait = lastWrite + FRAME_GAP_MS - System.currentTimeMillis();
                if (wait > 0) Thread.sleep(wait);
                out.write(frame);
                out.flush();
                lastWrite = System.currentTimeMillis();
            } catch (IOException | InterruptedException e) {
                close();
            }
        }

        void close() {
            clients.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private static final List<Client> clients = new CopyOnWriteArrayList<>();
    private static final Map<String, List<String>> received = new HashMap<>();
    private static final Map<String, ScheduledFuture<?>> tracking = new HashMap<>();
    /** fence id -> whether the device was inside at its last position. */
    private static final Map<Object, Boolean> insideFence = new HashMap<>();
    private static ServerSocket server;
    private static ScheduledExecutorService timer;
    private static int serial;

    private DeviceServer() {
    }

    /** Starts on the port of fht.device.port (default 18888). */
    public static int start() throws IOException {
        return start(Integer.getInteger("fht.device.port", DEFAULT_PORT));
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the port; a running server is reused. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getLocalPort();
        Store.get();
        final ServerSocket s = new ServerSocket();
        s.setReuseAddress(true); // a restart binds again while the dropped connections linger in TIME_WAIT
        s.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server = s;
        timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "stub-device-timer"));
        daemon(() -> {
            while (!s.isClosed()) {
                try {
                    final Client c = new Client(s.accept());
                    clients.add(c);
                    daemon(() -> read(c), "stub-device-client").start();
                } catch (IOException e) {
                    break;
                }
            }
        }, "stub-device-accept").start();
        BackendServer.log("device server listening on 127.0.0.1:" + s.getLocalPort());
        return s.getLocalPort();
    }

    public static synchronized void stop() {
        if (server == null) return;
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Client c : clients) c.close();
        timer.shutdownNow();
        synchronized (tracking) {
            tracking.clear();
        }
        server = null;
    }

    public static void main(String[] args) throws Exception {
        int port = start();
        System.out.println("stand-in device server: 127.0.0.1:" + port + "  (Ctrl+C to stop)");
        Thread.currentThread().join();
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    // ------------------------------------------------------------------ what tests and LaunchApp call

    /** Closes every app connection, as a restarted server would; the server keeps listening. */
    public static void dropClients() {
        for (Client c : clients) c.close();
    }

    /** Number of connected apps. */
    public static int clientCount() {
        return clients.size();
    }

    /** The commands the app sent for a terminal, oldest first, as "8FC1 type=5 1,139…" style lines. */
    public static List<String> commands(String terminalId) {
        synchronized (received) {
            List<String> l = received.get(terminalId);
            return l == null ? Collections.<String>emptyList() : new ArrayList<>(l);
        }
    }

    /** A GPS position report (0x0200) at WGS-84 lat/lon, speed km/h, direction degrees. */
    public static void sendPosition(String terminalId, double lat, double lon, int speed, int direction) {
        report(terminalId, lat, lon, speed, direction, 0, false, 0);
    }

    /** A base-station position (0x8FEE) with its accuracy in metres. */
    public static void sendBaseStation(String terminalId, double lat, double lon, int accuracy) {
        report(terminalId, lat, lon, 0, 0, 0, true, accuracy);
    }

    /** An alarm report (0x0200 with alarm bits, e.g. 1 emergency, 2 overspeed, 1<<16 vibration) at the last position. */
    public static void sendAlarm(String terminalId, int alarmBits) {
        Pos last = Store.get().lastPosition(terminalId);
        if (last == null) throw new IllegalStateException("no position yet for " + terminalId);
        report(terminalId, last.lat, last.lon, 0, last.direction, alarmBits, false, 0);
    }

    /** The device goes on- or offline; connected apps get 0x8FD3. */
    public static void sendOnlineState(String terminalId, boolean online) {
        synchronized (Store.get()) {
            Store.get().setOnline(terminalId, online);
        }
        push(terminalId, frame(ONLINE, terminalId, new byte[]{(byte) (online ? 1 : 0)}));
    }

    /** A fence alarm (0x8FED) at the last position: type 0 left the area, 1 entered it. */
    public static void sendFenceAlarm(String terminalId, String areaName, int type) {
        Pos last = Store.get().lastPosition(terminalId);
        if (last == null) throw new IllegalStateException("no position yet for " + terminalId);
        ByteBuffer b = ByteBuffer.allocate(51 + 1 + 6 + 4 + 4 + 2);
        byte[] name = String.format("%-51s", areaName).getBytes(GBK);
        b.put(name, 0, 51);
        b.put((byte) type).put(bcdTime(System.currentTimeMillis()));
        b.putInt((int) Math.round(last.lon * 1e6)).putInt((int) Math.round(last.lat * 1e6)).putShort((short) last.speed);
        byte[] alarm = frame(FENCE_ALARM, terminalId, b.array());
        for (Client c : clients) {
            if (!terminalId.equals(c.terminalId)) continue;
            synchronized (c) {
                if (alarm.length > CLIENT_MIN_READ) c.send(primer(terminalId, last));
                c.send(alarm);
            }
        }
    }

    /** A position report (0x0200) padded with empty extra items (0x02 oil, 0x30 signal) to CLIENT_MIN_READ bytes. */
    private static byte[] primer(String terminalId, Pos p) {
        byte[] base = location(terminalId, p, -1);
        for (int fours = 0; fours < 8; fours++) {
            for (int threes = 0; threes < 12; threes++) {
                ByteBuffer b = ByteBuffer.allocate(base.length + fours * 4 + threes * 3).put(base);
                for (int k = 0; k < fours; k++) b.put((byte) 0x02).put((byte) 2).putShort((short) 0);
                for (int k = 0; k < threes; k++) b.put((byte) 0x30).put((byte) 1).put((byte) 0);
                byte[] f = frame(REPORT, terminalId, b.array());
                if (f.length == CLIENT_MIN_READ) return f;
            }
        }
        return frame(REPORT, terminalId, base);
    }

    // ------------------------------------------------------------------ device behaviour

    private static void report(String terminalId, double lat, double lon, int speed, int direction, int alarm, boolean cell, int accuracy) {
        Pos p = new Pos();
        p.time = System.currentTimeMillis();
        p.lat = lat;
        p.lon = lon;
        p.speed = speed;
        p.direction = direction;
        p.alarm = alarm;
        p.cell = cell;
        p.accuracy = accuracy;
        p.status = speed > 0 ? 3 : 2;
        Store store = Store.get();
        List<Object[]> fenceAlarms = new ArrayList<>();
        synchronized (store) {
            store.addPosition(terminalId, p, false);
            double[] map = Store.toMap(lat, lon);
            for (Map<String, Object> f : store.fencesOf(terminalId)) {
                boolean inside = Store.distance(map[0], map[1], Json.dbl(f.get("lat"), 0), Json.dbl(f.get("lon"), 0)) <= Json.dbl(f.get("radius"), 0);
                Boolean before = insideFence.put(f.get("id"), inside);
                if (before != null && before != inside) fenceAlarms.add(new Object[]{Json.str(f.get("name")), inside ? 1 : 0});
            }
        }
        if (cell) {
            ByteBuffer b = ByteBuffer.allocate(28);
            b.putInt((int) Math.round(lat * 1e6)).putInt((int) Math.round(lon * 1e6)).putInt(alarm).putInt(p.status);
            b.put(bcdTime(p.time)).putShort((short) accuracy).putShort((short) p.direction);
            push(terminalId, frame(CELL_REPORT, terminalId, b.array()));
        } else {
            push(terminalId, frame(REPORT, terminalId, location(terminalId, p, -1)));
        }
        for (Object[] a : fenceAlarms) sendFenceAlarm(terminalId, (String) a[0], (Integer) a[1]);
    }

    /** The 28-byte location block, after the answered serial for 0x0201; a watch adds its battery (item 0xE5). */
    private static byte[] location(String terminalId, Pos p, int answeredSerial) {
        Map<String, Object> t = Store.get().terminals.get(terminalId);
        boolean watch = t != null && Json.num(t.get("typeId"), 0) == 2;
        ByteBuffer b = ByteBuffer.allocate(2 + 28 + 3);
        if (answeredSerial >= 0) b.putShort((short) answeredSerial);
        b.putInt(p.alarm).putInt(p.status).putInt((int) Math.round(p.lat * 1e6)).putInt((int) Math.round(p.lon * 1e6));
        b.putShort((short) 50).putShort((short) (p.speed * 10)).putShort((short) p.direction).put(bcdTime(p.time));
        if (watch) b.put((byte) 0xE5).put((byte) 1).put((byte) Json.num(t.get("electric"), 80));
        byte[] out = new byte[b.position()];
        System.arraycopy(b.array(), 0, out, 0, out.length);
        return out;
    }

    private static void read(Client c) {
        byte[] buf = new byte[4096];
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        try {
            InputStream in = c.socket.getInputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                pending.write(buf, 0, n);
                byte[] data = pending.toByteArray();
                int used = 0;
                while (true) {
                    int start = indexOf(data, used);
                    if (start < 0) {
                        used = data.length;
                        break;
                    }
                    int end = indexOf(data, start + 1);
                    if (end < 0) {
                        used = start;
                        break;
                    }
                    if (end == start + 1) {
                        used = end;
                        continue;
                    }
                    byte[] raw = new byte[end - start - 1];
                    System.arraycopy(data, start + 1, raw, 0, raw.length);
                    handle(c, unescape(raw));
                    used = end + 1;
                }
                pending.reset();
                pending.write(data, used, data.length - used);
            }
        } catch (IOException e) {
            // connection closed
        } finally {
            c.close();
        }
    }

    private static int indexOf(byte[] data, int from) {
        for (int k = from; k < data.length; k++) {
            if (data[k] == 0x7E) return k;
        }
        return -1;
    }

    /** One unescaped frame from the app (without its flags). */
    private static void handle(Client c, byte[] f) {
        if (f.length < 13) return;
        byte xor = 0;
        for (int k = 0; k < f.length - 1; k++) xor ^= f[k];
        if (xor != f[f.length - 1]) {
            BackendServer.log("device frame with a bad check code dropped");
            return;
        }
        ByteBuffer b = ByteBuffer.wrap(f);
        int msgId = b.getShort() & 0xFFFF;
        int attr = b.getShort() & 0xFFFF;
        byte[] id = new byte[6];
        b.get(id);
        int msgSerial = b.getShort() & 0xFFFF;
        if ((attr & 0x2000) != 0) b.getInt();
        byte[] body = new byte[Math.min(attr & 0x3FF, b.remaining() - 1)];
        b.get(body);
        String terminalId = bcdString(id);
        c.terminalId = terminalId;
        Store store = Store.get();
        boolean online;
        synchronized (store) {
            online = store.isOnline(terminalId);
        }
        log(terminalId, String.format("%04X", msgId) + describe(msgId, body));
        switch (msgId) {
            case LOGIN:
            case HEARTBEAT:
                c.send(frame(ANSWER, terminalId, answer(msgSerial, msgId, 0)));
                break;
            case ONLINE:
                c.send(frame(ONLINE, terminalId, new byte[]{(byte) (online ? 1 : 0)}));
                break;
            case ROLL_CALL: {
                Pos last = store.lastPosition(terminalId);
                if (online && last != null) c.send(frame(ROLL_CALL_ANSWER, terminalId, location(terminalId, last, msgSerial)));
                else c.send(frame(ANSWER, terminalId, answer(msgSerial, msgId, 1)));
                break;
            }
            case TRACKING:
                c.send(frame(ANSWER, terminalId, answer(msgSerial, msgId, online ? 0 : 1)));
                if (online && body.length >= 6) {
                    ByteBuffer t = ByteBuffer.wrap(body);
                    track(terminalId, t.getShort() & 0xFFFF, t.getInt());
                }
                break;
            case WATCH_COMMAND:
                if (online) c.send(frame(WATCH_ANSWER, terminalId, new byte[0]));
                break;
            case SET_PARAMS:
                if (online && body.length >= 10 && ByteBuffer.wrap(body, 1, 4).getInt() == 0x29) {
                    synchronized (store) {
                        store.terminals.get(terminalId).put("reportInterval", (long) ByteBuffer.wrap(body, 6, 4).getInt());
                    }
                }
                c.send(frame(ANSWER, terminalId, answer(msgSerial, msgId, online ? 0 : 1)));
                break;
            default:
                c.send(frame(ANSWER, terminalId, answer(msgSerial, msgId, online ? 0 : 1)));
        }
    }

    private static String describe(int msgId, byte[] body) {
        if (msgId == WATCH_COMMAND && body.length > 0) {
            return " type=" + (body[0] & 0xFF) + (body.length > 1 ? " " + new String(body, 1, body.length - 1, GBK).trim() : "");
        }
        if (msgId == TRACKING && body.length >= 6) {
            ByteBuffer b = ByteBuffer.wrap(body);
            return " interval=" + (b.getShort() & 0xFFFF) + "s duration=" + b.getInt() + "s";
        }
        if (msgId == SET_PARAMS && body.length >= 10) return " param=0x" + Integer.toHexString(ByteBuffer.wrap(body, 1, 4).getInt()) + " value=" + ByteBuffer.wrap(body, 6, 4).getInt();
        return "";
    }

    private static void log(String terminalId, String line) {
        synchronized (received) {
            List<String> l = received.get(terminalId);
            if (l == null) received.put(terminalId, l = new ArrayList<>());
            l.add(line);
        }
        BackendServer.log("device " + terminalId + " <- " + line);
    }

    /** Temporary tracking: a position every interval seconds for duration seconds; 0,0 stops it. */
    private static void track(final String terminalId, final int interval, final int duration) {
        synchronized (tracking) {
            ScheduledFuture<?> old = tracking.remove(terminalId);
            if (old != null) old.cancel(false);
            if (interval <= 0 || duration <= 0) return;
            final long until = System.currentTimeMillis() + duration * 1000L;
            tracking.put(terminalId, timer.scheduleAtFixedRate(() -> {
                if (System.currentTimeMillis() > until) {
                    synchronized (tracking) {
                        ScheduledFuture<?> self = tracking.remove(terminalId);
                        if (self != null) self.cancel(false);
                    }
                    return;
                }
                Pos last = Store.get().lastPosition(terminalId);
                if (last == null) return;
                int speed = 30, dir = last.direction;
                double metres = speed / 3.6 * interval;
                double lat = last.lat + metres * Math.cos(Math.toRadians(dir)) / 111320.0;
                double lon = last.lon + metres * Math.sin(Math.toRadians(dir)) / (111320.0 * Math.cos(Math.toRadians(last.lat)));
                sendPosition(terminalId, lat, lon, speed, dir);
            }, interval, interval, TimeUnit.SECONDS));
        }
    }

    private static void push(String terminalId, byte[] frame) {
        for (Client c : clients) {
            if (terminalId.equals(c.terminalId)) c.send(frame);
        }
    }

    // ------------------------------------------------------------------ framing

    private static byte[] answer(int answeredSerial, int answeredId, int result) {
        return ByteBuffer.allocate(5).putShort((short) answeredSerial).putShort((short) answeredId).put((byte) result).array();
    }

    /** A whole frame: flags, header, body, XOR, escaped. */
    static synchronized byte[] frame(int msgId, String terminalId, byte[] body) {
        ByteBuffer b = ByteBuffer.allocate(12 + body.length + 1);
        b.putShort((short) msgId).putShort((short) (body.length & 0x3FF)).put(bcd(terminalId)).putShort((short) serial++).put(body);
        byte xor = 0;
        for (int k = 0; k < b.position(); k++) xor ^= b.get(k);
        b.put(xor);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x7E);
        for (byte x : b.array()) {
            if (x == 0x7E) {
                out.write(0x7D);
                out.write(0x02);
            } else if (x == 0x7D) {
                out.write(0x7D);
                out.write(0x01);
            } else {
                out.write(x);
            }
        }
        out.write(0x7E);
        return out.toByteArray();
    }

    static byte[] unescape(byte[] raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int k = 0; k < raw.length; k++) {
            if (raw[k] == 0x7D && k + 1 < raw.length && (raw[k + 1] == 0x01 || raw[k + 1] == 0x02)) {
                out.write(raw[++k] == 0x01 ? 0x7D : 0x7E);
            } else {
                out.write(raw[k]);
            }
        }
        return out.toByteArray();
    }

    /** 12 decimal digits, zero-padded on the left, packed BCD; longer ids give zeros, as the app does. */
    static byte[] bcd(String digits) {
        byte[] out = new byte[6];
        if (digits == null || digits.length() > 12 || !digits.matches("\\d*")) return out;
        String s = String.format("%12s", digits).replace(' ', '0');
        for (int k = 0; k < 6; k++) out[k] = (byte) (((s.charAt(2 * k) - '0') << 4) | (s.charAt(2 * k + 1) - '0'));
        return out;
    }

    static String bcdString(byte[] bytes) {
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) b.append((x >> 4) & 0x0F).append(x & 0x0F);
        return b.toString().replaceFirst("^0+", "");
    }

    private static byte[] bcdTime(long ms) {
        return bcd(new SimpleDateFormat("yyMMddHHmmss", Locale.CHINA).format(new Date(ms)));
    }
}
