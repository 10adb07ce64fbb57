/*
 * Part of the stand-in for the app's backend and device server (stubs/backend): the in-memory store
 * both servers share. It loads the reference data of stubs/backend/data.json (system property
 * fht.backend.data, else found from the working directory upwards) and keeps what the app changes:
 * accounts, tokens, SMS codes, points, addresses, quotes and orders, posts and ads, device bindings,
 * fences and the positions and alarms the devices report. reset() starts over from the file.
 */
package com.zendenor.mall.stub.backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Store {

    private static Store instance;

    /** Reference data as read from the file (never changed). */
    final Map<String, Object> data;
    final long startTime = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Long> ids = new HashMap<>();

    final List<Map<String, Object>> users = new ArrayList<>();
    final Map<String, Long> tokens = new HashMap<>();
    /** "phone/smsType" -> {code, time}. */
    final Map<String, Object[]> smsCodes = new HashMap<>();
    final Map<Long, List<Map<String, Object>>> points = new HashMap<>();
    final List<Map<String, Object>> addresses = new ArrayList<>();
    final Map<String, Map<String, Object>> quotes = new HashMap<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    final Map<String, Map<String, Object>> payOrders = new LinkedHashMap<>();
    final List<Map<String, Object>> shops = new ArrayList<>();
    final Map<Object, Set<String>> patrons = new HashMap<>();
    final List<Map<String, Object>> examined = new ArrayList<>();
    final List<Map<String, Object>> trials = new ArrayList<>();
    final List<Map<String, Object>> usedCars = new ArrayList<>();
    /** random -> uploaded images of a used-car ad. */
    final Map<String, List<Map<String, Object>>> images = new HashMap<>();
    final Map<String, Map<String, Object>> terminals = new LinkedHashMap<>();
    final List<Map<String, Object>> bindings = new ArrayList<>();
    final List<Map<String, Object>> fences = new ArrayList<>();
    final Map<String, List<Pos>> positions = new HashMap<>();
    final Map<Long, Map<String, Object>> videoAccounts = new HashMap<>();

    /** One reported position of a device. Coordinates are WGS-84 degrees, as devices send them. */
    public static final class Pos {
        public long time;
        public double lat, lon;
        public int speed, direction, alarm, status = 3, accuracy;
        public boolean cell;
        public double mileage;
    }

    private Store(Map<String, Object> data) {
        this.data = data;
        load();
    }

    public static synchronized Store get() {
        if (instance == null) instance = new Store(readData());
        return instance;
    }

    /** Drops everything the app changed and reloads the reference data. */
    public static synchronized Store reset() {
        instance = null;
        return get();
    }

    private static Map<String, Object> readData() {
        String prop = System.getProperty("fht.backend.data");
        File file = prop != null ? new File(prop) : null;
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); file == null && dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/backend/data.json");
            if (f.isFile()) file = f;
            f = new File(dir, "main/stubs/backend/data.json");
            if (file == null && f.isFile()) file = f;
        }
        if (file == null || !file.isFile()) {
            throw new IllegalStateException("stubs/backend/data.json not found (set -Dfht.backend.data=<file>)");
        }
        try {
            return Json.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file + ": " + e.getMessage(), e);
        }
    }

    private void load() {
        for (Object o : list("users")) {
            Map<String, Object> u = Json.map(o);
            Map<String, Object> user = newUser(Json.str(u.get("mobilePhone")), Json.str(u.get("password")), Json.str(u.get("userName")));
            for (String k : new String[]{"sex", "province", "city", "address", "identifyNumber"}) {
                if (u.containsKey(k)) user.put(k, u.get(k));
            }
            if (u.containsKey("pointsOut")) addPoints(user, Json.num(u.get("pointsOut"), 0), "out", Json.str(u.get("pointsOutDesc")));
        }
        copyInto("shops", shops);
        for (Map<String, Object> s : shops) patrons.put(s.get("id"), new LinkedHashSet<>(strings(s.remove("patrons"))));
        copyInto("examined", examined);
        copyInto("trials", trials);
        copyInto("usedCars", usedCars);
        for (Map<String, Object> car : usedCars) {
            List<Map<String, Object>> imgs = new ArrayList<>();
            for (String url : strings(car.remove("images"))) imgs.add(image(url, Json.str(car.get("random"))));
            images.put(Json.str(car.get("random")), imgs);
        }
        for (Object o : list("terminals")) {
            Map<String, Object> t = Json.map(Json.copy(o));
            terminals.put(Json.str(t.get("terminalId")), t);
            seedRoute(t);
        }
        for (Object o : list("bindings")) bindings.add(Json.map(Json.copy(o)));
        for (String k : new String[]{"shops", "examined", "trials", "usedCars"}) {
            for (Object o : list(k)) ids.put(k, Math.max(ids.containsKey(k) ? ids.get(k) : 0, Json.num(Json.map(o).get("id"), 0)));
        }
    }

    private void copyInto(String key, List<Map<String, Object>> target) {
        for (Object o : list(key)) target.add(Json.map(Json.copy(o)));
    }

    /** Lays a terminal's route from the data file out in time, ending routeEndMinutesAgo before start. */
    private void seedRoute(Map<String, Object> t) {
        List<Object> route = Json.list(t.get("route"));
        long step = Json.num(t.get("routeStepSeconds"), 120) * 1000L;
        long end = startTime - Json.num(t.get("routeEndMinutesAgo"), 10) * 60000L;
        Map<Integer, Integer> alarms = new HashMap<>();
        for (Object a : Json.list(t.get("routeAlarms"))) {
            alarms.put((int) Json.num(Json.list(a).get(0), 0), (int) Json.num(Json.list(a).get(1), 0));
        }
        for (int k = 0; k < route.size(); k++) {
            List<Object> p = Json.list(route.get(k));
            Pos pos = new Pos();
            pos.time = end - (route.size() - 1 - k) * step;
            pos.lat = Json.dbl(p.get(0), 0);
            pos.lon = Json.dbl(p.get(1), 0);
            pos.alarm = alarms.containsKey(k) ? alarms.get(k) : 0;
            addPosition(Json.str(t.get("terminalId")), pos, true);
        }
    }

    // ------------------------------------------------------------------ ids, time, data

    synchronized long nextId(String kind) {
        long n = (ids.containsKey(kind) ? ids.get(kind) : 0) + 1;
        ids.put(kind, n);
        return n;
    }

    String randomHex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < bytes; k++) b.append(String.format("%02x", random.nextInt(256)));
        return b.toString();
    }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) b.append(random.nextInt(10));
        return b.toString();
    }

    List<Object> list(String key) {
        return Json.list(data.get(key));
    }

    static List<String> strings(Object v) {
        List<String> out = new ArrayList<>();
        for (Object o : Json.list(v)) out.add(Json.str(o));
        return out;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(ms));
    }

    /** Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; -1 when it is none of them. */
    static long parseTime(Object v) {
        String s = Json.str(v).trim().replace('/', '-');
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyMMdd"}) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(f, Locale.CHINA);
                fmt.setLenient(false);
                if (s.length() == f.length()) return fmt.parse(s).getTime();
            } catch (ParseException ignored) {
                // next format
            }
        }
        return -1;
    }

    Map<String, Object> image(String url, String rnd) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        return Json.obj("id", nextId("image"), "imgUrl", url, "imgName", name, "imgPath", url.substring(0, Math.max(0, url.lastIndexOf('/'))),
                "imageType", name.substring(name.lastIndexOf('.') + 1), "cover", false, "random", rnd, "token", "",
                "createTime", now(), "del", false);
    }

    // ------------------------------------------------------------------ accounts

    Map<String, Object> newUser(String phone, String password, String name) {
        long id = nextId("user");
        Map<String, Object> u = Json.obj("id", id, "userCode", phone, "userName", name, "sex", "1", "birthday", "",
                "province", "", "city", "", "address", "", "qq", "", "identifyNumber", "", "identifyType", "1",
                "email", "", "mobilePhone", phone, "regTime", now(), "score", "0", "version", 1L, "loginFailureCount", 0L,
                "isLocked", "0", "validStatus", "1", "lastTime", "");
        u.put("_password", password);
        users.add(u);
        long bonus = Json.num(data.get("registerPoints"), 0);
        if (bonus > 0) addPoints(u, bonus, "in", Json.str(data.get("registerPointsDesc")));
        return u;
    }

    Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : users) {
            if (phone != null && phone.equals(u.get("mobilePhone"))) return u;
        }
        return null;
    }

    Map<String, Object> userById(long id) {
        for (Map<String, Object> u : users) {
            if (Json.num(u.get("id"), -1) == id) return u;
        }
        return null;
    }

    Map<String, Object> userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    String issueToken(Map<String, Object> user) {
        String token = randomHex(16);
        tokens.put(token, Json.num(user.get("id"), 0));
        return token;
    }

    void revokeTokens(Map<String, Object> user) {
        tokens.values().removeIf(id -> id == Json.num(user.get("id"), 0));
    }

    void addPoints(Map<String, Object> user, long amount, String type, String desc) {
        long uid = Json.num(user.get("id"), 0);
        List<Map<String, Object>> ledger = points.computeIfAbsent(uid, k -> new ArrayList<>());
        long balance = Json.num(user.get("score"), 0) + ("in".equals(type) ? amount : -amount);
        user.put("score", String.valueOf(balance));
        ledger.add(0, Json.obj("id", nextId("billing"), "accountType", type, "accountCode", "P" + randomDigits(10),
                "accountCodeDesc", desc, "point", String.valueOf(amount), "createTime", now(), "consumptionDesc", desc,
                "consumptionType", "in".equals(type) ? "reward" : "consume", "userName", user.get("userName"),
                "buyerId", user.get("userCode"), "state", 1L, "del", false, "serviceObject", "",
                "consumerGoodsName", desc, "consumerGoodsType", "in".equals(type) ? "JF" : "DEV"));
    }

    // ------------------------------------------------------------------ insurance orders and payments

    Map<String, Object> order(Object id) {
        for (Map<String, Object> o : orders) {
            if (Json.str(o.get("id")).equals(Json.str(id)) || Json.str(o.get("orderId")).equals(Json.str(id))) return o;
        }
        return null;
    }

    /**
     * Test-side only: records the payment of an insurance order (orderId or id) or of a service-fee
     * pay order (outTradeNo), as the pay provider's notice would. The order then counts as paid and,
     * for insurance, insured with its policies.
     */
    public synchronized boolean markPaid(String orderIdOrTradeNo) {
        Map<String, Object> pay = payOrders.get(orderIdOrTradeNo);
        if (pay != null) {
            pay.put("payStatus", "1");
            return true;
        }
        Map<String, Object> o = order(orderIdOrTradeNo);
        if (o == null || !"2".equals(o.get("ostate"))) return false;
        o.put("ostate", "6");
        o.put("udate", now());
        String begin = Json.str(o.get("vbusinessInsuranceDateEx"));
        o.put("businessPolicy", policy(o, "B", begin, Json.dbl(o.get("vbusinessPremium"), 0)));
        o.put("businessPolicyNo", Json.map(o.get("businessPolicy")).get("policyNo"));
        if (Json.str(o.get("isVtrafficInsurance")).contains("1")) {
            o.put("trafficPolicy", policy(o, "T", Json.str(o.get("vtrafficInsuranceDateEx")), Json.dbl(o.get("vtrafficPremium"), 0)));
            o.put("trafficPolicyNo", Json.map(o.get("trafficPolicy")).get("policyNo"));
        }
        return true;
    }

    private Map<String, Object> policy(Map<String, Object> o, String kind, String begin, double premium) {
        long from = parseTime(begin);
        long to = from < 0 ? -1 : from + 365L * 86400000L - 1000L;
        return Json.obj("id", nextId("policy"), "orderId", o.get("orderId"), "policyNo", "P" + kind + day(System.currentTimeMillis()).replace("-", "") + randomDigits(8),
                "pstate", "1", "beginDate", begin, "endDate", to < 0 ? "" : day(to), "premium", premium, "companyMark", o.get("companyMark"));
    }

    // ------------------------------------------------------------------ devices and positions

    /** Records a position; mileage adds up, and for route points (derive) speed and direction come from the way. */
    synchronized void addPosition(String terminalId, Pos pos, boolean derive) {
        List<Pos> list = positions.computeIfAbsent(terminalId, k -> new ArrayList<>());
        Pos last = list.isEmpty() ? null : list.get(list.size() - 1);
        if (last != null) {
            double km = distance(last.lat, last.lon, pos.lat, pos.lon) / 1000;
            pos.mileage = last.mileage + km;
            if (derive && pos.time > last.time) pos.speed = (int) Math.round(km / ((pos.time - last.time) / 3600000.0));
            if (derive) pos.direction = km > 0 ? (int) Math.round(bearing(last.lat, last.lon, pos.lat, pos.lon)) : last.direction;
        }
        list.add(pos);
    }

    synchronized Pos lastPosition(String terminalId) {
        List<Pos> list = positions.get(terminalId);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    synchronized List<Pos> positions(String terminalId, long from, long to) {
        List<Pos> out = new ArrayList<>();
        List<Pos> list = positions.get(terminalId);
        if (list != null) {
            for (Pos p : list) {
                if (p.time >= from && p.time <= to) out.add(p);
            }
        }
        return out;
    }

    boolean isOnline(String terminalId) {
        Map<String, Object> t = terminals.get(terminalId);
        return t != null && Json.bool(t.get("online"));
    }

    void setOnline(String terminalId, boolean online) {
        Map<String, Object> t = terminals.get(terminalId);
        if (t != null) t.put("online", online);
    }

    List<Map<String, Object>> fencesOf(String terminalId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : fences) {
            if (terminalId.equals(f.get("terminalId"))) out.add(f);
        }
        return out;
    }

    // ------------------------------------------------------------------ geography

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double y = Math.sin(Math.toRadians(lon2 - lon1)) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lon2 - lon1));
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    static String directionText(int degrees) {
        String[] names = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};
        return names[(int) Math.round(((degrees % 360) + 360) % 360 / 45.0) % 8];
    }

    /** WGS-84 to the GCJ-02 map datum the app displays (the published approximation); {lat, lon}. */
    static double[] toMap(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) return new double[]{lat, lon};
        double a = 6378245.0, ee = 0.00669342162296594323, x = lon - 105.0, y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double rad = lat / 180.0 * Math.PI, magic = 1 - ee * Math.sin(rad) * Math.sin(rad), sq = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sq) * Math.PI);
        dLon = (dLon * 180.0) / (a / sq * Math.cos(rad) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }
}
