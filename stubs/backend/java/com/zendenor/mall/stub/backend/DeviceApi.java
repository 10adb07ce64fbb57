/*
 * Part of the stand-in for the app's backend server (stubs/backend): devices (1 BeiDou tracker,
 * 2 kids' watch, 3 smart mirror, 4 camera). Bound devices, admin check, bind, unbind, rename / SIM /
 * password, video account; the tracker's last position, track, alarms, daily driving
 * and parking statistics, tyre pressure and geofences, computed from the positions the
 * devices reported (data.json routes plus DeviceServer pushes); the watch's position, track, health
 * data and settings; terminal activation. Device data goes only to users who bound
 * the device.
 */
package com.zendenor.mall.stub.backend;

import com.zendenor.mall.stub.backend.BackendServer.Handler;
import com.zendenor.mall.stub.backend.BackendServer.Req;
import com.zendenor.mall.stub.backend.BackendServer.Resp;
import com.zendenor.mall.stub.backend.Store.Pos;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.zendenor.mall.stub.backend.BackendServer.empty;
import static com.zendenor.mall.stub.backend.BackendServer.fail;
import static com.zendenor.mall.stub.backend.BackendServer.list;
import static com.zendenor.mall.stub.backend.BackendServer.ok;
import static com.zendenor.mall.stub.backend.BackendServer.status;

final class DeviceApi {

    private static final String TERM = "/ims/sys/userTerminal/phone/tokenCheck/";
    private static final String GPS = "/ims/sys/gpsphone/tokenCheck/";
    private static final String WATCH = "/ims/sys/childrenwatch/tokenCheck/";
    private static final long DAY = 86400000L;
    private static final String[] WATCH_FIELDS = {"workMode", "sosPhone", "wardPhone", "clock", "phoneBook",
            "downDeviceRemind", "sosRemind", "deviceName"};

    private DeviceApi() {
    }

    static void routes(Map<String, Handler> r) {
        r.put(TERM + "getBindDeviceList.shtml", DeviceApi::devices);
        r.put(TERM + "verifyingAdmin.shtml", DeviceApi::verifyAdmin);
        r.put(TERM + "bindDevice.shtml", DeviceApi::bind);
        r.put(TERM + "unbindDevice.shtml", DeviceApi::unbind);
        r.put(TERM + "updateDeviceInfo.shtml", DeviceApi::update);
        r.put(TERM + "bindVideoAccount.shtml", DeviceApi::videoAccount);
        r.put(GPS + "downlastGpsData.shtml", DeviceApi::lastPosition);
        r.put(GPS + "downGpsData.shtml", DeviceApi::track);
        r.put(GPS + "downWarnData.shtml", DeviceApi::alarms);
        r.put(GPS + "downGpsDataDayCount.shtml", DeviceApi::dayCounts);
        r.put(GPS + "downOpenVehicleLog.shtml", req -> segments(req, true));
        r.put(GPS + "downStopVehicleLog.shtml", req -> segments(req, false));
        r.put(GPS + "getLastTirePressure.shtml", DeviceApi::tyres);
        r.put(GPS + "addCircleArea.shtml", DeviceApi::addFence);
        r.put(GPS + "downCircleArea.shtml", DeviceApi::fences);
        r.put(GPS + "deleteCircleArea.shtml", DeviceApi::deleteFence);
        r.put(WATCH + "downlastCWTravelData.shtml", DeviceApi::watchPosition);
        r.put(WATCH + "downCWTravelData.shtml", DeviceApi::watchTrack);
        r.put(WATCH + "downlastHealthData.shtml", DeviceApi::health);
        r.put(WATCH + "updateCWDevice.shtml", DeviceApi::updateWatch);
        r.put("/ims/PhoneGps/ActiveTerminalID", DeviceApi::activate);
    }

    // ------------------------------------------------------------------ bindings

    private static Map<String, Object> binding(Req r, String terminalId) {
        for (Map<String, Object> b : r.store.bindings) {
            if (b.get("terminalId").equals(terminalId) && b.get("userCode").equals(r.user().get("userCode"))) return b;
        }
        return null;
    }

    private static Map<String, Object> admin(Store store, String terminalId) {
        for (Map<String, Object> b : store.bindings) {
            if (b.get("terminalId").equals(terminalId) && Json.bool(b.get("adminFlag"))) return b;
        }
        return null;
    }

    private static Map<String, Object> deviceView(Store store, Map<String, Object> b) {
        if (!b.containsKey("id")) b.put("id", store.nextId("binding"));
        Map<String, Object> t = store.terminals.get(Json.str(b.get("terminalId")));
        long type = Json.num(t.get("typeId"), 0);
        boolean isAdmin = Json.bool(b.get("adminFlag"));
        Map<String, Object> v = Json.obj("id", b.get("id"), "terminalId", t.get("terminalId"), "typeId", type,
                "deviceParam", b.get("deviceParam"), "phone", b.get("userCode"), "sIMCard", Json.str(t.get("simCard")),
                "password", isAdmin ? Json.str(t.get("password")) : "", "adminFlag", isAdmin, "del", false,
                "createTime", b.get("createTime"), "updateTime", b.containsKey("updateTime") ? b.get("updateTime") : b.get("createTime"));
        Map<String, Object> detail = null;
        if (type == 1 || type == 3) detail = Json.map(Json.copy(t.get("detail")));
        if (type == 2) detail = Json.map(Json.copy(t.get("watch")));
        if (detail != null) {
            // The app's parsers unbox these flags, so each must be present.
            for (String flag : type == 2 ? new String[]{"sex", "lowPowerRemind", "usable"}
                    : new String[]{"autogeneration", "chgOwnerFlag", "hasTerminal", "newVehicle", "usable"}) {
                if (!(detail.get(flag) instanceof Boolean)) detail.put(flag, "usable".equals(flag));
            }
            detail.put("terminalId", Json.num(t.get("terminalId"), 0));
            v.put("deviceDetailInfo", detail);
        }
        return v;
    }

    /** {typeId} -> the caller's devices of that type. */
    static Resp devices(Req r) {
        long type = Json.num(r.body.get("typeId"), 0);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> b : r.store.bindings) {
            Map<String, Object> t = r.store.terminals.get(Json.str(b.get("terminalId")));
            if (b.get("userCode").equals(r.user().get("userCode")) && (type == 0 || Json.num(t.get("typeId"), 0) == type)) {
                rows.add(deviceView(r.store, b));
            }
        }
        return list(rows, rows.size());
    }

    /** The terminal of a bind request; cameras (type 4) are registered on first use. */
    private static Map<String, Object> terminalFor(Req r, String id, long type) {
        Map<String, Object> t = r.store.terminals.get(id);
        if (t == null && type == 4 && !id.isEmpty()) {
            t = Json.obj("terminalId", id, "typeId", 4L, "password", "", "simCard", "", "online", true);
            r.store.terminals.put(id, t);
        }
        return t;
    }

    /** {terminalId, phone, typeId}: resultCode 0 no admin yet, 1 another admin, 2 already bound, <0 error. */
    static Resp verifyAdmin(Req r) {
        String id = r.s("terminalId").trim();
        long type = Json.num(r.body.get("typeId"), 0);
        Map<String, Object> t = terminalFor(r, id, type);
        if (t == null) return status(-1, "设备号不存在，请核对后重试");
        if (Json.num(t.get("typeId"), 0) != type) return status(-2, "设备类型不符");
        if (binding(r, id) != null) return status(2, "该设备已被绑定");
        return admin(r.store, id) != null ? status(1, "该设备已有管理员") : status(0, "该设备尚无管理员");
    }

    /** {terminalId, typeId, deviceParam, phone, [SIMCard], password} -> the bound device. */
    static Resp bind(Req r) {
        String id = r.s("terminalId").trim();
        long type = Json.num(r.body.get("typeId"), 0);
        Map<String, Object> t = terminalFor(r, id, type);
        if (t == null) return fail("设备号不存在，请核对后重试");
        if (Json.num(t.get("typeId"), 0) != type) return fail("设备类型不符");
        if (binding(r, id) != null) return fail("该设备已被绑定");
        if (r.s("deviceParam").trim().isEmpty()) return fail("请填写设备名称");
        if (r.s("password").isEmpty()) return fail("请填写设备密码");
        boolean first = admin(r.store, id) == null;
        if (first) {
            if (type != 4 && r.s("SIMCard").trim().isEmpty()) return fail("请填写SIM卡号");
            if (type != 4) t.put("simCard", r.s("SIMCard").trim());
            t.put("password", r.s("password"));
        } else if (!r.s("password").equals(t.get("password"))) {
            return fail("设备密码错误");
        }
        Map<String, Object> b = Json.obj("id", r.store.nextId("binding"), "terminalId", id, "userCode", r.user().get("userCode"),
                "deviceParam", r.s("deviceParam").trim(), "adminFlag", first, "createTime", Store.now());
        r.store.bindings.add(b);
        return ok(deviceView(r.store, b));
    }

    /** {terminalId, typeId, phone}: when the admin leaves, the earliest other user becomes admin. */
    static Resp unbind(Req r) {
        Map<String, Object> b = binding(r, r.s("terminalId"));
        if (b == null) return fail("设备未绑定");
        r.store.bindings.remove(b);
        if (Json.bool(b.get("adminFlag"))) {
            for (Map<String, Object> other : r.store.bindings) {
                if (other.get("terminalId").equals(b.get("terminalId"))) {
                    other.put("adminFlag", true);
                    break;
                }
            }
        }
        return ok(null);
    }

    /** {terminalId, status UPDATEDEVICENAME|UPDATEDEVICESIMCARD|RESETPWD, deviceParam|SIMCard|password}. */
    static Resp update(Req r) {
        Map<String, Object> b = binding(r, r.s("terminalId"));
        if (b == null) return fail("设备未绑定");
        Map<String, Object> t = r.store.terminals.get(r.s("terminalId"));
        String what = r.s("status");
        if ("UPDATEDEVICENAME".equals(what)) {
            if (r.s("deviceParam").trim().isEmpty()) return fail("请填写设备名称");
            b.put("deviceParam", r.s("deviceParam").trim());
        } else if ("UPDATEDEVICESIMCARD".equals(what) || "RESETPWD".equals(what)) {
            if (!Json.bool(b.get("adminFlag"))) return fail("只有管理员才能进行此操作");
            String key = "RESETPWD".equals(what) ? "password" : "SIMCard";
            if (r.s(key).trim().isEmpty()) return fail("RESETPWD".equals(what) ? "请填写设备密码" : "请填写SIM卡号");
            t.put("RESETPWD".equals(what) ? "password" : "simCard", r.s(key).trim());
        } else {
            return fail("未知的修改类型");
        }
        b.put("updateTime", Store.now());
        return ok(null);
    }

    /** {videoUserName, videoPwd}. */
    static Resp videoAccount(Req r) {
        if (r.s("videoUserName").trim().isEmpty() || r.s("videoPwd").isEmpty()) return fail("请填写视频账号和密码");
        r.store.videoAccounts.put(Json.num(r.user().get("id"), 0), Json.obj("videoUserName", r.s("videoUserName"), "videoPwd", r.s("videoPwd")));
        return ok(null);
    }

    // ------------------------------------------------------------------ tracker positions

    private static String alarmText(Store store, int bits) {
        StringBuilder b = new StringBuilder();
        for (Object o : store.list("alarmTypes")) {
            Map<String, Object> a = Json.map(o);
            if ((bits & (1 << Json.num(a.get("id"), 0))) != 0) b.append(b.length() > 0 ? "," : "").append(Json.str(a.get("alarmName")));
        }
        return b.toString();
    }

    private static String statusText(Pos p) {
        return ((p.status & 1) != 0 ? "ACC开" : "ACC关") + "," + (p.cell ? "基站定位" : (p.status & 2) != 0 ? "已定位" : "未定位");
    }

    private static Map<String, Object> position(Store store, String terminalId, Pos p) {
        double[] map = Store.toMap(p.lat, p.lon);
        return Json.obj("terminalId", Json.num(terminalId, 0), "gpstime", Store.time(p.time),
                "latitude", Math.round(p.lat * 1e6), "longitude", Math.round(p.lon * 1e6),
                "latitude_repair", Store.round(map[0], 6), "longitude_repair", Store.round(map[1], 6),
                "speed", (long) p.speed, "direction", (long) p.direction, "directionStr", Store.directionText(p.direction),
                "mileage", Math.round(p.mileage), "alarm", (long) p.alarm, "alarmStr", alarmText(store, p.alarm),
                "status", (long) p.status, "statusStr", statusText(p), "ifCell", p.cell);
    }

    private static Resp unbound() {
        return fail("设备未绑定或无权查看");
    }

    /** {terminalId} -> the last reported position. */
    static Resp lastPosition(Req r) {
        String id = r.s("terminalId").trim();
        if (binding(r, id) == null) return unbound();
        Pos p = r.store.lastPosition(id);
        if (p == null) return empty("暂无定位数据");
        Map<String, Object> out = position(r.store, id, p);
        long stopped = 0;
        if (p.speed == 0) {
            List<Pos> all = r.store.positions(id, 0, Long.MAX_VALUE);
            long since = p.time;
            for (int k = all.size() - 1; k >= 0 && all.get(k).speed == 0; k--) since = all.get(k).time;
            stopped = (System.currentTimeMillis() - since) / 60000;
        }
        out.put("recorderSpeed", (long) p.speed);
        out.put("elevation", 50L);
        out.put("fuelAmount", 0L);
        out.put("stopTime", stopped);
        out.put("trunSpeed", 0L);
        out.put("trunState", 0L);
        return ok(out);
    }

    /** The requested time range; {from, to} or null when malformed or reversed. */
    private static long[] range(Req r, String beginKey, String endKey) {
        long from = Store.parseTime(r.body.get(beginKey)), to = Store.parseTime(r.body.get(endKey));
        if (from < 0 || to < 0 || to < from) return null;
        // A single day given as its midnight, or a plain date as the end, covers that whole day.
        if (to == from || r.s(endKey).trim().length() == 10) to = Store.parseTime(Store.day(to)) + DAY - 1;
        return new long[]{from, to};
    }

    /** {terminalId, beginTime, endTime, speed} -> the positions in between. */
    static Resp track(Req r) {
        String id = r.s("terminalId").trim();
        if (binding(r, id) == null) return unbound();
        long[] t = range(r, "beginTime", "endTime");
        if (t == null) return fail("查询时间不正确");
        if (t[1] - t[0] > 3 * DAY) return fail("查询时间不能超过3天");
        List<Object> rows = new ArrayList<>();
        for (Pos p : r.store.positions(id, t[0], t[1])) {
            Map<String, Object> v = position(r.store, id, p);
            Map<String, Object> row = Json.obj("gpstime", v.get("gpstime"), "longitude_repair", v.get("longitude_repair"),
                    "latitude_repair", v.get("latitude_repair"));
            for (String k : new String[]{"speed", "direction", "directionStr", "status", "alarmStr", "mileage", "ifCell"}) row.put(k, Json.str(v.get(k)));
            rows.add(row);
        }
        return list(rows, rows.size());
    }

    /** {terminalId, findIdList ("-1" all or an alarm bit), beginTime, endTime} -> one row per alarm. */
    static Resp alarms(Req r) {
        String id = r.s("terminalId").trim();
        if (binding(r, id) == null) return unbound();
        long[] t = range(r, "beginTime", "endTime");
        if (t == null) return fail("查询时间不正确");
        long wanted = Json.num(r.body.get("findIdList"), -1);
        List<Object> rows = new ArrayList<>();
        for (Pos p : r.store.positions(id, t[0], t[1])) {
            for (Object o : r.store.list("alarmTypes")) {
                long bit = Json.num(Json.map(o).get("id"), 0);
                if ((p.alarm & (1 << bit)) == 0 || (wanted >= 0 && wanted != bit)) continue;
                double[] map = Store.toMap(p.lat, p.lon);
                rows.add(Json.obj("findIdList", String.valueOf(bit), "srcStr", Json.map(o).get("alarmName"), "postionName", "",
                        "direction", (long) p.direction, "gpstime", Store.time(p.time), "speed", (long) p.speed,
                        "terminalId", Json.num(id, 0), "latitude", Math.round(p.lat * 1e6), "latitudeRepair", Store.round(map[0], 6),
                        "longitude", Math.round(p.lon * 1e6), "longitudeRepair", Store.round(map[1], 6)));
            }
        }
        return list(rows, rows.size());
    }

    /** {terminalId, beginDay, endDay} -> per day (yyMMdd, as the app reads it): km driven, minutes driving and stopped. */
    static Resp dayCounts(Req r) {
        String id = r.s("terminalId").trim();
        if (binding(r, id) == null) return unbound();
        long from = Store.parseTime(Store.day(Math.max(0, Store.parseTime(r.body.get("beginDay")))));
        long to = Store.parseTime(Store.day(Math.max(0, Store.parseTime(r.body.get("endDay")))));
        if (Store.parseTime(r.body.get("beginDay")) < 0 || Store.parseTime(r.body.get("endDay")) < 0 || to < from) return fail("查询时间不正确");
        if ((to - from) / DAY > 31) return fail("查询时间不能超过31天");
        List<Object> rows = new ArrayList<>();
        for (long day = from; day <= to; day += DAY) {
            List<Pos> ps = r.store.positions(id, day, day + DAY - 1);
            double km = 0;
            long driving = 0, stopped = 0;
            for (int k = 1; k < ps.size(); k++) {
                long ms = ps.get(k).time - ps.get(k - 1).time;
                km += ps.get(k).mileage - ps.get(k - 1).mileage;
                if (ps.get(k).speed > 0) driving += ms;
                else stopped += ms;
            }
            rows.add(Json.obj("day", Store.day(day).substring(2).replace("-", ""), "mileage", Math.round(km), "openTime", driving / 60000, "stopTime", stopped / 60000));
        }
        return ok(rows);
    }

    /** Driving or parked {terminalId, beginTime, endTime}: the periods of that kind. */
    static Resp segments(Req r, boolean driving) {
        String id = r.s("terminalId").trim();
        if (binding(r, id) == null) return unbound();
        long[] t = range(r, "beginTime", "endTime");
        if (t == null) return fail("查询时间不正确");
        List<Pos> ps = r.store.positions(id, t[0], t[1]);
        List<Object> rows = new ArrayList<>();
        int start = -1;
        for (int k = 1; k <= ps.size(); k++) {
            boolean match = k < ps.size() && (ps.get(k).speed > 0) == driving;
            if (match && start < 0) start = k - 1;
            if (!match && start >= 0) {
                Pos a = ps.get(start), b = ps.get(k - 1);
                long minutes = (b.time - a.time) / 60000;
                Map<String, Object> row = Json.obj("beginTime", Store.time(a.time), "endTime", Store.time(b.time), "timeNum", minutes);
                if (driving) {
                    row.put("mileage", Math.round(b.mileage - a.mileage));
                } else {
                    double[] map = Store.toMap(a.lat, a.lon);
                    row.put("latitude", a.lat);
                    row.put("longitude", a.lon);
                    row.put("latitude_repair", Store.round(map[0], 6));
                    row.put("longitude_repair", Store.round(map[1], 6));
                }
                rows.add(row);
                start = -1;
            }
        }
        return list(rows, rows.size());
    }

    /** {appCode, terminalId} -> the tyres' last readings. */
    static Resp tyres(Req r) {
        String id = r.s("terminalId").trim();
        if (binding(r, id) == null) return unbound();
        List<Object> tyres = Json.list(r.store.terminals.get(id).get("tyres"));
        Pos last = r.store.lastPosition(id);
        List<Object> rows = new ArrayList<>();
        for (Object o : tyres) {
            Map<String, Object> tyre = Json.map(Json.copy(o));
            tyre.put("GpsTime", last == null ? "" : Store.time(last.time));
            rows.add(tyre);
        }
        return list(rows, rows.size());
    }

    // ------------------------------------------------------------------ fences

    /** {name, latitude, longitude, radius 200-50000 m, timeType, terminalId, terminalType}. */
    static Resp addFence(Req r) {
        String id = r.s("terminalId").trim();
        if (binding(r, id) == null) return unbound();
        if (r.s("name").trim().isEmpty()) return fail("请填写围栏名称");
        double lat = Json.dbl(r.body.get("latitude"), Double.NaN), lon = Json.dbl(r.body.get("longitude"), Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lon)) return fail("请在地图上选择围栏中心");
        long radius = Json.num(r.body.get("radius"), 0);
        if (radius < 200 || radius > 50000) return fail("围栏半径应在200到50000米之间");
        r.store.fences.add(Json.obj("id", r.store.nextId("fence"), "terminalId", id, "terminalType", Json.num(r.body.get("terminalType"), 1),
                "name", r.s("name").trim(), "lat", lat, "lon", lon, "radius", radius, "timeType", Json.num(r.body.get("timeType"), 0),
                "createTime", Store.now()));
        return ok(null);
    }

    /** {terminalId} -> the fences; "latitude" is the centre x 1e6, "latitude_repair" in degrees. */
    static Resp fences(Req r) {
        String id = r.s("terminalId").trim();
        if (binding(r, id) == null) return unbound();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> f : r.store.fencesOf(id)) {
            double lat = Json.dbl(f.get("lat"), 0), lon = Json.dbl(f.get("lon"), 0);
            rows.add(Json.obj("id", f.get("id"), "name", f.get("name"), "latitude", Math.round(lat * 1e6), "longitude", Math.round(lon * 1e6),
                    "latitude_repair", lat, "longitude_repair", lon, "radius", f.get("radius"), "timeType", f.get("timeType"),
                    "beginTime", "", "endTime", ""));
        }
        return list(rows, rows.size());
    }

    /** {id} of a fence on one of the caller's devices. */
    static Resp deleteFence(Req r) {
        for (Iterator<Map<String, Object>> it = r.store.fences.iterator(); it.hasNext(); ) {
            Map<String, Object> f = it.next();
            if (Json.str(f.get("id")).equals(r.s("id")) && binding(r, Json.str(f.get("terminalId"))) != null) {
                it.remove();
                return ok(null);
            }
        }
        return fail("围栏不存在");
    }

    // ------------------------------------------------------------------ watch

    private static Map<String, Object> watchRow(Store store, String id, Pos p) {
        Map<String, Object> t = store.terminals.get(id);
        double[] map = Store.toMap(p.lat, p.lon);
        return Json.obj("terminalId", Json.num(id, 0), "gpstime", Store.time(p.time),
                "latitude", Math.round(p.lat * 1e6), "longitude", Math.round(p.lon * 1e6),
                "latitude_repair", Store.round(map[0], 6), "longitude_repair", Store.round(map[1], 6),
                "speed", (long) p.speed, "direction", (long) p.direction, "directionStr", Store.directionText(p.direction),
                "height", 50L, "satellitenumber", p.cell ? 0L : Json.num(t.get("satellites"), 6),
                "electric", Json.num(t.get("electric"), 80), "gsm", Json.num(t.get("gsm"), 4), "valid", !p.cell);
    }

    private static Map<String, Object> watchOf(Req r, String id) {
        Map<String, Object> t = r.store.terminals.get(id);
        return binding(r, id) == null || t == null || Json.num(t.get("typeId"), 0) != 2 ? null : t;
    }

    /** {terminalId, userId} -> the watch's last position. */
    static Resp watchPosition(Req r) {
        String id = r.s("terminalId").trim();
        if (watchOf(r, id) == null) return unbound();
        Pos p = r.store.lastPosition(id);
        return p == null ? empty("暂无定位数据") : ok(watchRow(r.store, id, p));
    }

    /** {terminalId, userId, beginTime, endTime}. */
    static Resp watchTrack(Req r) {
        String id = r.s("terminalId").trim();
        if (watchOf(r, id) == null) return unbound();
        long[] t = range(r, "beginTime", "endTime");
        if (t == null) return fail("查询时间不正确");
        List<Object> rows = new ArrayList<>();
        for (Pos p : r.store.positions(id, t[0], t[1])) rows.add(watchRow(r.store, id, p));
        return list(rows, rows.size());
    }

    /** {terminalId} -> the newest health reading. */
    static Resp health(Req r) {
        String id = r.s("terminalId").trim();
        Map<String, Object> t = watchOf(r, id);
        if (t == null) return unbound();
        Map<String, Object> newest = null;
        for (Object o : Json.list(t.get("health"))) {
            if (newest == null || Json.num(Json.map(o).get("minutesAgo"), 0) < Json.num(newest.get("minutesAgo"), 0)) newest = Json.map(o);
        }
        if (newest == null) return empty("暂无健康数据");
        return ok(Json.obj("createDate", Store.time(r.store.startTime - Json.num(newest.get("minutesAgo"), 0) * 60000L),
                "heartRate", newest.get("heartRate"), "highPressure", newest.get("highPressure"), "lowPressure", newest.get("lowPressure")));
    }

    /**
     * {terminalId} + any of workMode, sosPhone, wardPhone, clock, phoneBook, downDeviceRemind,
     * sosRemind, lowPowerRemind, deviceName, sex: stored as the watch's settings. The app reads sex
     * back as a flag and turns it over ("0" sent is read back as true).
     */
    static Resp updateWatch(Req r) {
        String id = r.s("terminalId").trim();
        Map<String, Object> t = watchOf(r, id);
        if (t == null) return unbound();
        Map<String, Object> w = Json.map(t.get("watch"));
        t.put("watch", w);
        boolean changed = false;
        for (String k : WATCH_FIELDS) {
            if (!r.body.containsKey(k)) continue;
            Object v = r.body.get(k);
            if ("workMode".equals(k) || k.endsWith("Remind")) {
                long n = Json.num(v, -1);
                if (n < 0) return fail("参数错误: " + k);
                w.put(k, n);
            } else {
                if ("deviceName".equals(k) && Json.str(v).trim().isEmpty()) return fail("请填写宝贝昵称");
                w.put(k, Json.str(v));
            }
            changed = true;
        }
        if (r.body.containsKey("lowPowerRemind")) {
            w.put("lowPowerRemind", Json.bool(r.body.get("lowPowerRemind")));
            changed = true;
        }
        if (r.body.containsKey("sex")) {
            w.put("sex", "0".equals(r.s("sex")));
            changed = true;
        }
        return changed ? ok(null) : fail("没有需要修改的内容");
    }

    /** {terminalID, securityCode}: activates a terminal once. */
    static Resp activate(Req r) {
        Map<String, Object> t = r.store.terminals.get(r.s("terminalID").trim());
        if (t == null || !Json.str(t.get("securityCode")).equalsIgnoreCase(r.s("securityCode").trim())) return fail("设备号或防伪码错误");
        if (Json.bool(t.get("activated"))) return fail("该设备已激活");
        t.put("activated", true);
        return ok(null);
    }
}
