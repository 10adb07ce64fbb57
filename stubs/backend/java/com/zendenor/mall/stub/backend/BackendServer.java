/*
 * Stand-in for the app's backend server (stubs/backend): a small HTTP server on 127.0.0.1 (JDK
 * com.sun.net.httpserver) that routes every API path the app calls (the
 * path decides, the host does not) and does each endpoint's work on the in-memory Store. Bodies are
 * read as the app's tasks send them: JSON (with the URL-encoded "urlEncodeJson" envelope unpacked),
 * form fields, or multipart with files. Answers are {resultCode, resultMessage, data}: 0 ok,
 * 6 login expired or unknown token, 8 no data, negative for a refused request.
 *
 * Start: BackendServer.start(port) (system property fht.backend.port, default 18080), stop(),
 * startAll() (with the device server, setting fht.server / fht.socket), or
 * java -cp <test classes> com.zendenor.mall.stub.backend.BackendServer [--with-device]
 * Point the app at it with -Dfht.server=http://127.0.0.1:18080 . Reference data: stubs/backend/data.json
 * (or -Dfht.backend.data=<file>); -Dfht.stub.log=true prints each request.
 */
package com.zendenor.mall.stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    public static final int DEFAULT_PORT = 18080;

    /** One endpoint: reads the request, answers with ok(...), fail(...) or empty(...). */
    interface Handler {
        Resp handle(Req r) throws Exception;
    }

    /** A parsed request: the JSON (or form) fields, uploaded files and the caller, if any. */
    static final class Req {
        String path;
        String baseUrl;
        Map<String, Object> body = new LinkedHashMap<>();
        /** Uploaded files as {part name, file name, bytes}. */
        List<Object[]> files = new ArrayList<>();
        Map<String, Object> user;
        Store store;

        String s(String key) {
            return Json.str(body.get(key));
        }

        Map<String, Object> user() {
            return user;
        }
    }

    static final class Resp {
        final long code;
        final String message;
        final Object data;

        Resp(long code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    static Resp ok(Object data) {
        return new Resp(0, "操作成功", data);
    }

    static Resp fail(String message) {
        return new Resp(-1, message, null);
    }

    static Resp status(long code, String message) {
        return new Resp(code, message, null);
    }

    static Resp empty(String message) {
        return new Resp(8, message == null ? "暂无数据" : message, null);
    }

    /** A list answer: code 8 when there is nothing at all. */
    static Resp list(Object data, int size) {
        return size == 0 ? empty(null) : ok(data);
    }

    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final Map<String, Handler> PAGES = new HashMap<>();

    static {
        AccountApi.routes(ROUTES);
        ContentApi.routes(ROUTES, PAGES);
        InsuranceApi.routes(ROUTES, PAGES);
        CarServiceApi.routes(ROUTES);
        DeviceApi.routes(ROUTES);
    }

    private static HttpServer server;
    private static ExecutorService executor;

    private BackendServer() {
    }

    /** Starts on the port of fht.backend.port (default 18080). */
    public static int start() throws IOException {
        return start(Integer.getInteger("fht.backend.port", DEFAULT_PORT));
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the port; a running server is reused. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        Store.get();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", BackendServer::serve);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.start();
        server = s;
        log("backend listening on 127.0.0.1:" + s.getAddress().getPort());
        return s.getAddress().getPort();
    }

    /**
     * Starts both stand-ins on their property ports (fht.backend.port, fht.device.port) and points
     * the app at them by setting fht.server and fht.socket when they are not set yet.
     */
    public static void startAll() throws IOException {
        int http = start();
        int tcp = DeviceServer.start();
        if (System.getProperty("fht.server") == null) System.setProperty("fht.server", "http://127.0.0.1:" + http);
        if (System.getProperty("fht.socket") == null) System.setProperty("fht.socket", "127.0.0.1:" + tcp);
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** The URL to set as fht.server for a running server. */
    public static synchronized String url() {
        return server == null ? null : "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Test-side only: marks an insurance order or pay order paid (see Store.markPaid). */
    public static boolean markPaid(String orderIdOrTradeNo) {
        return Store.get().markPaid(orderIdOrTradeNo);
    }

    public static void main(String[] args) throws Exception {
        start();
        for (String a : args) {
            if ("--with-device".equals(a)) System.out.println("stand-in device server: 127.0.0.1:" + DeviceServer.start());
        }
        System.out.println("stand-in backend: " + url() + "  (Ctrl+C to stop)");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private static void serve(HttpExchange ex) throws IOException {
        // From the raw request target, so a path that starts with "//" is not taken for a host.
        String path = ex.getRequestURI().toString().split("[?#]")[0].replaceFirst("^[a-zA-Z]+://[^/]*", "").replaceAll("/{2,}", "/");
        Req r = new Req();
        r.path = path;
        String host = ex.getRequestHeaders().getFirst("Host");
        r.baseUrl = "http://" + (host == null ? "127.0.0.1:" + server.getAddress().getPort() : host);
        try {
            Handler page = PAGES.get(path);
            if (page != null && "GET".equals(ex.getRequestMethod())) {
                parseQuery(ex.getRequestURI().getRawQuery(), r.body);
                synchronized (Store.get()) {
                    r.store = Store.get();
                    send(ex, 200, "text/html; charset=utf-8", Json.str(page.handle(r).data));
                }
                return;
            }
            Handler h = ROUTES.get(path);
            if (h == null) {
                send(ex, 404, "application/json; charset=utf-8", envelope(status(404, "未知接口: " + path)));
                return;
            }
            readBody(ex, r);
            Resp resp;
            synchronized (Store.get()) {
                r.store = Store.get();
                r.user = r.store.userByToken(r.s("token"));
                boolean checkToken = path.contains("/tokenCheck/") && !"false".equalsIgnoreCase(r.s("isCheck"));
                if (checkToken && r.user == null) {
                    resp = status(6, "登录已过期，请重新登录");
                } else {
                    try {
                        resp = h.handle(r);
                    } catch (ListQuery.BadQuery e) {
                        resp = fail(e.getMessage());
                    }
                }
            }
            log(path + " " + Json.write(r.body) + " -> " + resp.code + " " + resp.message);
            send(ex, 200, "application/json; charset=utf-8", envelope(resp));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", envelope(status(-1, "服务器错误: " + e)));
        }
    }

    private static String envelope(Resp resp) {
        return Json.write(Json.obj("resultCode", resp.code, "resultMessage", resp.message, "data", resp.data));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(raw, type, r);
        } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(raw, StandardCharsets.UTF_8), r.body);
        } else if (raw.length > 0) {
            r.body.putAll(Json.parseObject(new String(raw, StandardCharsets.UTF_8)));
        }
        parseQuery(ex.getRequestURI().getRawQuery(), r.body);
        // The envelope {"isUrlEncode":"true","urlEncodeJson": URL-encoded JSON}: its fields join the body.
        if ("true".equalsIgnoreCase(r.s("isUrlEncode")) && r.body.get("urlEncodeJson") != null) {
            r.body.putAll(Json.parseObject(URLDecoder.decode(r.s("urlEncodeJson"), "UTF-8")));
        }
    }

    private static void parseQuery(String query, Map<String, Object> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!into.containsKey(k)) into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts become fields, parts with a filename become files. */
    private static void parseMultipart(byte[] raw, String type, Req r) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > raw.length || (raw[start] == '-' && raw[start + 1] == '-')) break;
            start += 2; // CRLF after the boundary
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next boundary
            byte[] content = new byte[Math.max(0, contentEnd - (headerEnd + 4))];
            System.arraycopy(raw, headerEnd + 4, content, 0, content.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) r.files.add(new Object[]{name, fileName, content});
            else if (name != null) r.body.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String headerParam(String headers, String key) {
        for (String part : headers.split(";|\r\n")) {
            String p = part.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void log(String line) {
        if (Boolean.getBoolean("fht.stub.log")) System.out.println("[stub] " + line);
    }
}
