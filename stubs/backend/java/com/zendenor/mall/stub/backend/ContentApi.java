/*
 * Part of the stand-in for the app's backend server (stubs/backend): reference content only the
 * server holds, from data.json: home banners and news, list sort and type options, points-mall
 * addresses (logged in or not; the mall page itself is served here too),
 * violation provinces, alarm types, insurable cities and the companies open in a
 * city.
 */
package com.zendenor.mall.stub.backend;

import com.zendenor.mall.stub.backend.BackendServer.Handler;
import com.zendenor.mall.stub.backend.BackendServer.Req;
import com.zendenor.mall.stub.backend.BackendServer.Resp;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zendenor.mall.stub.backend.BackendServer.fail;
import static com.zendenor.mall.stub.backend.BackendServer.list;
import static com.zendenor.mall.stub.backend.BackendServer.ok;

final class ContentApi {

    private ContentApi() {
    }

    static void routes(Map<String, Handler> r, Map<String, Handler> pages) {
        r.put("/ims/sys/news/phone/getCarouselList.shtml", req -> news(req, "banners"));
        r.put("/ims/sys/news/phone/getNewsList.shtml", req -> news(req, "news"));
        r.put("/ims/sys/public/phone/getSortParam.shtml", ContentApi::sorts);
        r.put("/ims/sys/public/phone/getFHTDomainType.shtml", ContentApi::types);
        r.put("/manager/sys/duiba/tokenCheck/autologin.shtml", ContentApi::mallUrls);
        r.put("/manager/sys/duiba/noLogin.shtml", ContentApi::mallUrls);
        r.put("/ims/sys/HD/phone/getTMB.shtml", req -> copyAll(req, "violationProvinces", "province", "provinceId", "lsprefix", "carorg", "engineno", "frameno"));
        r.put("/ims/sys/gpsphone/tokenCheck/downWarnType.shtml", req -> copyAll(req, "alarmTypes", "id", "alarmName"));
        r.put("/manager/sys/pointExchangeRate/phone/getInsurableArea.shtml", req -> copyAll(req, "openCities",
                "id", "provinceId", "provinceName", "provinceAlias", "cityId", "cityName", "cityAlias"));
        r.put("/manager/sys/pointExchangeRate/phone/getInsuranceCompany", ContentApi::companies);
        for (Object o : Store.get().list("mallUrls")) pages.put(Json.str(Json.map(o).get("path")), ContentApi::mallPage);
    }

    /** {} -> newest first. */
    static Resp news(Req r, String key) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : r.store.list(key)) {
            Map<String, Object> n = Json.map(o);
            rows.add(pick(n, "createTime", "imgName", "imgPath", "imgUrl", "newsTitle", "newsUrl", "summary", "typeId"));
        }
        ListQuery.sort(rows, "createTime", "desc");
        return list(rows, rows.size());
    }

    /** {} -> every sort option. */
    static Resp sorts(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Object o : r.store.list("sorts")) {
            Map<String, Object> s = pick(Json.map(o), "id", "orderStr", "sortColumn", "sortType", "text");
            s.put("createTime", Store.time(r.store.startTime));
            s.put("del", false);
            s.put("unSelectedImg", "");
            s.put("selectedImg", "");
            rows.add(s);
        }
        return list(rows, rows.size());
    }

    /** {} -> every type option ("thisType" names the list it belongs to). */
    static Resp types(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Object o : r.store.list("types")) {
            Map<String, Object> t = pick(Json.map(o), "id", "text", "describe", "thisType");
            t.put("createTime", Store.time(r.store.startTime));
            t.put("del", false);
            t.put("unSelectedImg", "");
            t.put("selectedImg", "");
            rows.add(t);
        }
        return list(rows, rows.size());
    }

    /** {token, dbredirect, redirectType, type} / {type} -> [{datetime, type, url}] on this server. */
    static Resp mallUrls(Req r) throws Exception {
        String type = r.s("type");
        List<Object> rows = new ArrayList<>();
        for (Object o : r.store.list("mallUrls")) {
            Map<String, Object> m = Json.map(o);
            if (!type.isEmpty() && !"null".equals(type) && !type.equals(m.get("type"))) continue;
            String url = r.baseUrl + Json.str(m.get("path")) + "?type=" + Json.str(m.get("type"));
            if (r.user() != null) {
                url += "&uid=" + r.user().get("userCode");
                if (!r.s("dbredirect").isEmpty() && r.s("redirectType").equals(m.get("type"))) {
                    url += "&redirect=" + URLEncoder.encode(r.s("dbredirect"), "UTF-8");
                }
            }
            rows.add(Json.obj("datetime", Store.now(), "type", m.get("type"), "url", url));
        }
        return list(rows, rows.size());
    }

    /** The points-mall page the mall URLs open (GET). */
    static Resp mallPage(Req r) {
        Map<String, Object> user = r.store.userByPhone(r.s("uid"));
        String who = user == null ? "未登录，<a href=\"javascript:android.goLogin(location.href)\">登录</a>后可用积分兑换"
                : Json.str(user.get("userName")) + "，可用积分 " + Json.str(user.get("score"));
        return ok("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>积分商城</title></head><body><h3>积分商城</h3><p>"
                + who + "</p></body></html>");
    }

    /** {areaId "provinceId:cityId"} -> the companies open there. */
    static Resp companies(Req r) {
        String area = r.s("areaId");
        if (area.isEmpty()) return fail("请先选择投保地区");
        List<Object> rows = new ArrayList<>();
        for (Object o : r.store.list("companies")) {
            Map<String, Object> c = Json.map(o);
            if (Store.strings(c.get("areas")).contains(area)) rows.add(pick(c, "companyMark", "insuranceCompanyName", "logoImg"));
        }
        return list(rows, rows.size());
    }

    private static Resp copyAll(Req r, String key, String... fields) {
        List<Object> rows = new ArrayList<>();
        for (Object o : r.store.list(key)) rows.add(pick(Json.map(o), fields));
        return list(rows, rows.size());
    }

    static Map<String, Object> pick(Map<String, Object> from, String... fields) {
        Map<String, Object> m = Json.obj();
        for (String f : fields) m.put(f, from.get(f));
        return m;
    }
}
