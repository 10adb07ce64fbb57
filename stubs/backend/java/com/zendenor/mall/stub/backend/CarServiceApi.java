/*
 * Part of the stand-in for the app's backend server (stubs/backend): car services. Service shops
 * with distance from the caller and the caller's patronised shops; annual-inspection and
 * trial-drive posts: counts, public lists, own lists, add/edit, show/hide, delete, views;
 * used-car ads: list, own list, add/edit, delete, photo upload; traffic violations by
 * plate. Lists take the search/sort/page format of ListQuery.
 */
package com.zendenor.mall.stub.backend;

import com.zendenor.mall.stub.backend.BackendServer.Handler;
import com.zendenor.mall.stub.backend.BackendServer.Req;
import com.zendenor.mall.stub.backend.BackendServer.Resp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zendenor.mall.stub.backend.BackendServer.empty;
import static com.zendenor.mall.stub.backend.BackendServer.fail;
import static com.zendenor.mall.stub.backend.BackendServer.list;
import static com.zendenor.mall.stub.backend.BackendServer.ok;

final class CarServiceApi {

    private static final String VE = "/ims/sys/vehicleExamined/phone/";
    private static final String CAR = "/ims/sys/secondHandCar/phone/";
    private static final int MAX_PHOTOS = 9;

    private static final String[] EXAMINED_FIELDS = {"userName", "sex", "phone", "brandId", "brandName", "vehicleTypeId",
            "vehicleTypeName", "areaId", "areaName", "intentionDMV", "intentionDMVID", "describe"};
    private static final String[] TRIAL_FIELDS = {"userName", "sex", "phone", "vehicleTypeId", "vehicleTypeName",
            "trialScopeID", "trialScope", "describe"};
    private static final String[] CAR_FIELDS = {"userName", "sex", "mobilePhone", "brandId", "brandName", "carLicenseTime",
            "displacement", "displacementId", "travelMileage", "price", "licensePlateLocation", "licensePlateLocationId", "describe"};

    private CarServiceApi() {
    }

    static void routes(Map<String, Handler> r) {
        r.put("/ims/sys/motorServiceShop/phone/tokenCheck/showList.shtml", req -> shops(req, false));
        r.put("/ims/sys/motorServiceShop/phone/tokenCheck/showPatronageList.shtml", req -> shops(req, true));
        r.put(VE + "total.shtml", CarServiceApi::inspectionCounts);
        r.put(VE + "tokenCheck/showVehicleExaminedList.shtml", req -> posts(req, req.store.examined, false));
        r.put(VE + "tokenCheck/showVehicleTrialCarList.shtml", req -> posts(req, req.store.trials, false));
        r.put(VE + "tokenCheck/showOwnerVehicleExamined.shtml", req -> posts(req, req.store.examined, true));
        r.put(VE + "tokenCheck/showOwnerVehicleTrial.shtml", req -> posts(req, req.store.trials, true));
        r.put(VE + "tokenCheck/addVehicleExamined.shtml", req -> savePost(req, req.store.examined, "examined", false));
        r.put(VE + "tokenCheck/updateVehicleExamined.shtml", req -> savePost(req, req.store.examined, "examined", true));
        r.put(VE + "tokenCheck/addVehicleTrial.shtml", req -> savePost(req, req.store.trials, "trials", false));
        r.put(VE + "tokenCheck/updateVehicleTrial.shtml", req -> savePost(req, req.store.trials, "trials", true));
        r.put(VE + "tokenCheck/updateStateForVE.shtml", req -> changePost(req, req.store.examined, "state"));
        r.put(VE + "tokenCheck/updateStateForVT.shtml", req -> changePost(req, req.store.trials, "state"));
        r.put(VE + "tokenCheck/delVehicleExamined.shtml", req -> changePost(req, req.store.examined, "del"));
        r.put(VE + "tokenCheck/delVehicleTrial.shtml", req -> changePost(req, req.store.trials, "del"));
        r.put(VE + "tokenCheck/updateVisitCountForVE.shtml", req -> viewPost(req, req.store.examined));
        r.put(VE + "tokenCheck/updateVisitCountForVT.shtml", req -> viewPost(req, req.store.trials));
        r.put(CAR + "showSecondHandCarList.shtml", CarServiceApi::usedCars);
        r.put(CAR + "tokenCheck/ownerSecondHandCar.shtml", CarServiceApi::myUsedCars);
        r.put(CAR + "tokenCheck/addSecondHandCar.shtml", req -> saveUsedCar(req, false));
        r.put(CAR + "tokenCheck/updateSecondHandCar.shtml", req -> saveUsedCar(req, true));
        r.put(CAR + "tokenCheck/delSecondHandCar.shtml", CarServiceApi::deleteUsedCar);
        r.put(CAR + "tokenCheck/uploadImages.shtml", CarServiceApi::uploadImages);
        r.put("/ims/sys/HD/phone/getPeccancy.shtml", CarServiceApi::violations);
    }

    // ------------------------------------------------------------------ service shops

    /**
     * {[token, appCode], isCheck, sort, order, likeSearch, search, extendParam, page, limit};
     * extendParam "CONTROL_EQ_S_SELECTTYPE@default[-SPECAIL_EQ_S_longitude@x-SPECAIL_EQ_S_latitude@y]".
     */
    static Resp shops(Req r, boolean mineOnly) {
        double lon = Double.NaN, lat = Double.NaN;
        for (String term : r.s("extendParam").split("-")) {
            if (term.startsWith("SPECAIL_EQ_S_longitude@")) lon = Json.dbl(term.substring(term.indexOf('@') + 1), Double.NaN);
            if (term.startsWith("SPECAIL_EQ_S_latitude@")) lat = Json.dbl(term.substring(term.indexOf('@') + 1), Double.NaN);
        }
        String me = r.user() == null ? null : Json.str(r.user().get("userCode"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : r.store.shops) {
            Set<String> fans = r.store.patrons.get(s.get("id"));
            if (mineOnly && !fans.contains(me)) continue;
            Map<String, Object> row = Json.map(Json.copy(s));
            row.put("shopTypeName", typeName(r.store, s.get("shopTypeId")));
            row.put("patronage", me != null && fans.contains(me));
            row.put("patronageCount", (long) fans.size());
            double d = Double.isNaN(lat) || Double.isNaN(lon) ? -1
                    : Store.distance(lat, lon, Json.dbl(s.get("latitude"), 0), Json.dbl(s.get("longitude"), 0));
            row.put("distance", d < 0 ? 0L : Math.round(d));
            row.put("distanceDescribe", d < 0 ? "" : d < 1000 ? Math.round(d) + "m" : String.format("%.1fkm", d / 1000));
            row.put("updateTime", s.get("createTime"));
            row.put("del", false);
            List<Object> imgs = new ArrayList<>();
            for (String url : Store.strings(s.get("images"))) {
                Map<String, Object> img = r.store.image(url, "shop-" + s.get("id"));
                img.put("cover", imgs.isEmpty());
                imgs.add(img);
            }
            row.put("images", imgs);
            row.put("coverImage", imgs.isEmpty() ? null : imgs.get(0));
            rows.add(row);
        }
        Map<String, Object> page = ListQuery.apply(rows, r.body, "shopName", "address", "describe", "shopTypeName", "areaName");
        return list(page, (int) Json.num(page.get("total"), 0));
    }

    private static String typeName(Store store, Object id) {
        for (Object o : store.list("types")) {
            if (Json.str(Json.map(o).get("id")).equals(Json.str(id))) return Json.str(Json.map(o).get("text"));
        }
        return "";
    }

    // ------------------------------------------------------------------ inspection and trial posts

    private static boolean visible(Map<String, Object> p) {
        return !Json.bool(p.get("del")) && Json.num(p.get("state"), 0) == 0;
    }

    /** {appCode} -> {VET, VTT}: posts anyone can see. */
    static Resp inspectionCounts(Req r) {
        long ve = 0, vt = 0;
        for (Map<String, Object> p : r.store.examined) ve += visible(p) ? 1 : 0;
        for (Map<String, Object> p : r.store.trials) vt += visible(p) ? 1 : 0;
        return ok(Json.obj("VET", ve, "VTT", vt));
    }

    /** The public lists (shown, not deleted) and the caller's own posts. */
    static Resp posts(Req r, List<Map<String, Object>> all, boolean own) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : all) {
            boolean mine = r.user() != null && Json.num(p.get("userId"), -1) == Json.num(r.user().get("id"), -2);
            if (own ? mine && !Json.bool(p.get("del")) : visible(p)) rows.add(postView(p));
        }
        Map<String, Object> page = ListQuery.apply(rows, r.body, "userName", "brandName", "areaName", "intentionDMV", "trialScope", "describe");
        return list(page, (int) Json.num(page.get("total"), 0));
    }

    private static Map<String, Object> postView(Map<String, Object> p) {
        Map<String, Object> v = Json.map(Json.copy(p));
        v.put("token", "");
        v.put("del", Json.bool(p.get("del")));
        if (!v.containsKey("updateTime")) v.put("updateTime", p.get("createTime"));
        return v;
    }

    private static Map<String, Object> ownPost(Req r, List<Map<String, Object>> all) {
        for (Map<String, Object> p : all) {
            if (Json.str(p.get("id")).equals(r.s("id")) && !Json.bool(p.get("del"))
                    && Json.num(p.get("userId"), -1) == Json.num(r.user().get("id"), -2)) return p;
        }
        return null;
    }

    /** Inspection and trial posts: add, or edit one's own post (id). */
    static Resp savePost(Req r, List<Map<String, Object>> all, String kind, boolean update) {
        boolean examined = "examined".equals(kind);
        if (r.s("userName").trim().isEmpty()) return fail("请填写您的姓氏");
        if (!r.s("phone").matches(AccountApi.PHONE)) return fail("手机号码格式不正确");
        if (examined && r.s("areaId").isEmpty()) return fail("请选择所在地区");
        if (examined && r.s("intentionDMVID").isEmpty()) return fail("请选择意向车管所");
        if (examined && r.s("brandName").trim().isEmpty()) return fail("请选择车型");
        if (!examined && r.s("trialScopeID").isEmpty()) return fail("请选择陪练区域");
        // the trial form sends "<id>:" for one type and all ids joined by ':' for "any type"
        String[] typeIds = r.s("vehicleTypeId").split(":");
        if (typeIds.length == 0) return fail("请选择车辆类型");
        for (String id : typeIds) {
            if (!"vehicleType".equals(typeOf(r.store, id))) return fail("请选择车辆类型");
        }
        Map<String, Object> p;
        if (update) {
            p = ownPost(r, all);
            if (p == null) return fail("信息不存在");
        } else {
            p = Json.obj("id", r.store.nextId(kind), "userId", r.user().get("id"), "viewCount", 0L, "createTime", Store.now(), "del", false);
            all.add(p);
        }
        for (String f : examined ? EXAMINED_FIELDS : TRIAL_FIELDS) p.put(f, r.s(f));
        p.put("vehicleTypeId", typeIds.length == 1 ? typeIds[0] : r.s("vehicleTypeId"));
        if (typeIds.length == 1) p.put("vehicleTypeName", typeName(r.store, typeIds[0]));
        p.put("state", Json.num(r.body.get("state"), 0) == 0 ? 0L : 1L);
        p.put("updateTime", Store.now());
        return ok(null);
    }

    private static String typeOf(Store store, String id) {
        for (Object o : store.list("types")) {
            if (Json.str(Json.map(o).get("id")).equals(id)) return Json.str(Json.map(o).get("thisType"));
        }
        return null;
    }

    /** Show or hide {id, state 0 shown | 1 hidden} and delete {id}, on one's own post. */
    static Resp changePost(Req r, List<Map<String, Object>> all, String what) {
        Map<String, Object> p = ownPost(r, all);
        if (p == null) return fail("信息不存在");
        if ("del".equals(what)) {
            p.put("del", true);
        } else {
            long state = Json.num(r.body.get("state"), -1);
            if (state != 0 && state != 1) return fail("状态值错误");
            p.put("state", state);
        }
        p.put("updateTime", Store.now());
        return ok(null);
    }

    /** {appCode, id, isCheck "false"}: one more view of a shown post. */
    static Resp viewPost(Req r, List<Map<String, Object>> all) {
        for (Map<String, Object> p : all) {
            if (Json.str(p.get("id")).equals(r.s("id")) && visible(p)) {
                p.put("viewCount", Json.num(p.get("viewCount"), 0) + 1);
                return ok(null);
            }
        }
        return fail("信息不存在或已隐藏");
    }

    // ------------------------------------------------------------------ used cars

    private static Map<String, Object> carView(Store store, Map<String, Object> c) {
        Map<String, Object> v = Json.map(Json.copy(c));
        List<Map<String, Object>> imgs = store.images.get(Json.str(c.get("random")));
        List<Object> list = new ArrayList<>();
        if (imgs != null) list.addAll(imgs);
        v.put("images", list);
        v.put("coverImage", list.isEmpty() ? null : list.get(0));
        v.put("del", Json.bool(c.get("del")));
        if (!v.containsKey("updateTime")) v.put("updateTime", c.get("createTime"));
        return v;
    }

    /** {[token, appCode], sort, order, likeSearch, search, page, limit}; prices are kept in yuan, the price filter's bounds come in 万. */
    static Resp usedCars(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : r.store.usedCars) rows.add(carView(r.store, c));
        Map<String, Object> query = new java.util.HashMap<>(r.body);
        java.util.regex.Matcher bounds = java.util.regex.Pattern.compile("_price@([0-9.]*)#([0-9.]*)").matcher(Json.str(r.body.get("search")));
        StringBuilder search = new StringBuilder();
        while (bounds.find()) bounds.appendReplacement(search, "_price@" + yuan(bounds.group(1)) + "#" + yuan(bounds.group(2)));
        query.put("search", bounds.appendTail(search).toString());
        Map<String, Object> page = ListQuery.apply(rows, query, "brandName", "describe", "licensePlateLocation", "displacement");
        return list(page, (int) Json.num(page.get("total"), 0));
    }

    private static String yuan(String wan) {
        return wan.isEmpty() ? "" : String.valueOf(Json.dbl(wan, 0) * 10000);
    }

    /** {token, appCode} -> the caller's ads, newest first. */
    static Resp myUsedCars(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : r.store.usedCars) {
            if (!Json.bool(c.get("del")) && Json.num(c.get("userId"), -1) == Json.num(r.user().get("id"), -2)) rows.add(carView(r.store, c));
        }
        ListQuery.sort(rows, "createTime", "desc");
        return list(rows, rows.size());
    }

    private static Map<String, Object> ownCar(Req r) {
        for (Map<String, Object> c : r.store.usedCars) {
            if (Json.str(c.get("id")).equals(r.s("id")) && !Json.bool(c.get("del"))
                    && Json.num(c.get("userId"), -1) == Json.num(r.user().get("id"), -2)) return c;
        }
        return null;
    }

    /** Add, or edit (id); "random" ties the ad to the photos uploaded with it. */
    static Resp saveUsedCar(Req r, boolean update) {
        if (r.s("userName").trim().isEmpty()) return fail("请填写您的姓氏");
        if (!r.s("mobilePhone").matches(AccountApi.PHONE)) return fail("手机号码格式不正确");
        if (r.s("brandName").trim().isEmpty() || r.s("brandId").replace(":", "").trim().isEmpty()) return fail("请选择车型");
        if (r.s("carLicenseTime").isEmpty()) return fail("请选择上牌时间");
        if (r.s("licensePlateLocationId").isEmpty()) return fail("请选择车牌所在地");
        if (Json.dbl(r.s("price"), -1) <= 0) return fail("请填写正确的价格");
        if (Json.dbl(r.s("travelMileage"), -1) < 0) return fail("请填写正确的行驶里程");
        if (r.s("random").isEmpty()) return fail("缺少图片标识");
        Map<String, Object> c;
        if (update) {
            c = ownCar(r);
            if (c == null) return fail("二手车信息不存在");
        } else {
            c = Json.obj("id", r.store.nextId("usedCars"), "userId", r.user().get("id"), "createTime", Store.now(), "verification", "0", "del", false);
            r.store.usedCars.add(c);
        }
        for (String f : CAR_FIELDS) c.put(f, r.s(f));
        c.put("random", r.s("random"));
        c.put("updateTime", Store.now());
        return ok(null);
    }

    /** {id}. */
    static Resp deleteUsedCar(Req r) {
        Map<String, Object> c = ownCar(r);
        if (c == null) return fail("二手车信息不存在");
        c.put("del", true);
        return ok(null);
    }

    /** Multipart {token, appCode, isImage, random, oldToken, oldRandom} + parts "files". */
    static Resp uploadImages(Req r) {
        String rnd = r.s("random");
        if (rnd.isEmpty()) return fail("缺少图片标识");
        if (r.files.isEmpty()) return fail("请选择要上传的图片");
        List<Map<String, Object>> imgs = r.store.images.computeIfAbsent(rnd, k -> new ArrayList<>());
        if (imgs.size() + r.files.size() > MAX_PHOTOS) return fail("最多上传" + MAX_PHOTOS + "张图片");
        for (Object[] f : r.files) {
            String name = Json.str(f[1]).toLowerCase();
            if (!name.matches(".*\\.(jpg|jpeg|png|gif|bmp)$")) return fail("只能上传图片文件: " + f[1]);
            if (((byte[]) f[2]).length == 0) return fail("图片内容为空: " + f[1]);
        }
        for (Object[] f : r.files) {
            Map<String, Object> img = r.store.image("upload/usedcar/" + rnd + "/" + f[1], rnd);
            img.put("cover", imgs.isEmpty());
            imgs.add(img);
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ violations

    /** {vlp, vlpType, frameno, engineno}: the province's rules, then the car's records. */
    static Resp violations(Req r) {
        String plate = r.s("vlp").trim().toUpperCase();
        if (plate.length() < 7) return fail("请输入完整的车牌号码");
        Map<String, Object> province = null;
        for (Object o : r.store.list("violationProvinces")) {
            if (plate.startsWith(Json.str(Json.map(o).get("lsprefix")))) province = Json.map(o);
        }
        if (province == null) return fail("暂不支持该地区的违章查询");
        String engine = r.s("engineno").trim().toUpperCase();
        String frame = r.s("frameno").trim().toUpperCase();
        if ("6".equals(province.get("engineno")) && engine.length() != 6) return fail("请输入发动机号后6位");
        if ("100".equals(province.get("frameno")) ? frame.length() != 17 : frame.length() != 6) {
            return fail("100".equals(province.get("frameno")) ? "请输入完整的17位车架号" : "请输入车架号后6位");
        }
        Map<String, Object> car = InsuranceApi.vehicle(r.store, plate);
        if (car == null) return empty("该车辆暂无违章记录");
        if (!Json.str(car.get("frameNo")).toUpperCase().endsWith(frame)
                || (!engine.isEmpty() && !Json.str(car.get("engineNo")).toUpperCase().endsWith(engine))) {
            return fail("车辆信息不匹配，请核对发动机号和车架号");
        }
        List<Object> records = Json.list(car.get("violations"));
        if (records.isEmpty()) return empty("该车辆暂无违章记录");
        return ok(Json.obj("list", Json.copy(records)));
    }
}
