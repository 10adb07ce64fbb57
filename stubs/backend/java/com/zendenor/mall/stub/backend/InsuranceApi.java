/*
 * Part of the stand-in for the app's backend server (stubs/backend): car insurance. Vehicle data by
 * plate, models by VIN, cover kinds and plans, premiums computed from the plan the
 * request carries, quote -> order, submit with delivery address (order waits for
 * payment), pay address (the pay page answers "unpaid"), delivery addresses, orders,
 * policies, claims / rescue numbers, and the service-fee payment, which stays unpaid. Only a test may mark an order paid (Store.markPaid).
 */
package com.zendenor.mall.stub.backend;

import com.zendenor.mall.stub.backend.BackendServer.Handler;
import com.zendenor.mall.stub.backend.BackendServer.Req;
import com.zendenor.mall.stub.backend.BackendServer.Resp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.zendenor.mall.stub.backend.BackendServer.empty;
import static com.zendenor.mall.stub.backend.BackendServer.fail;
import static com.zendenor.mall.stub.backend.BackendServer.list;
import static com.zendenor.mall.stub.backend.BackendServer.ok;
import static com.zendenor.mall.stub.backend.ContentApi.pick;

final class InsuranceApi {

    private static final String PAY_PAGE = "/console/insure/phone/payPage";

    private static final String[] ORDER_FIELDS = {"id", "orderId", "cdate", "udate", "userCode", "ostate", "companyMark",
            "companyName", "combinationProposalNo", "businessPolicyNo", "trafficPolicyNo", "bname", "bphone", "bprovince",
            "bcity", "barea", "baddress", "bidentifyNumber", "dprovince", "dcity", "pname", "pphone", "province", "pcity",
            "parea", "paddress", "tname", "tphone", "tidentifyNumber", "licenseNo", "modelName", "engineNo", "frameNo",
            "singeinDate", "isVtrafficInsurance", "premium", "vbusinessPremium", "vtrafficPremium", "vehicleVesselTax",
            "vtrafficInsuranceDateEx", "vbusinessInsuranceDateEx", "orderRiskVoList"};
    private static final String[] ADDRESS_FIELDS = {"name", "phone", "province", "city", "district", "address", "isUse"};

    private InsuranceApi() {
    }

    static void routes(Map<String, Handler> r, Map<String, Handler> pages) {
        r.put("/manager/sys/vehicle/getVehicleInfo.shtml", InsuranceApi::vehicleInfo);
        r.put("/console/insure/phone/queryVehicleModel", InsuranceApi::vehicleModels);
        r.put("/console/insure/phone/findAllRecommendKind", InsuranceApi::kinds);
        r.put("/console/insure/phone/tokenCheck/premiumCalculation", InsuranceApi::quote);
        r.put("/console/insure/phone/tokenCheck/saveQuotation", InsuranceApi::saveQuotation);
        r.put("/console/insure/phone/tokenCheck/goInsurance", InsuranceApi::submitOrder);
        r.put("/console/insure/phone/tokenCheck/payInfo", InsuranceApi::payInfo);
        r.put("/console/addressInfo/phone/tokenCheck/getAddressList", InsuranceApi::addresses);
        r.put("/console/addressInfo/phone/tokenCheck/save", InsuranceApi::saveAddress);
        r.put("/console/addressInfo/phone/tokenCheck/update", InsuranceApi::saveAddress);
        r.put("/console/addressInfo/phone/tokenCheck/delete", InsuranceApi::deleteAddress);
        r.put("/console/myOrder/phone/tokenCheck/findForPage", InsuranceApi::orders);
        r.put("/console/myOrder/phone/tokenCheck/getOrder", InsuranceApi::orderInfo);
        r.put("/console/myOrder/phone/tokenCheck/delete", InsuranceApi::deleteOrder);
        r.put("/console/myPolicy/phone/tokenCheck/getPolicyInfoListByOrderId", InsuranceApi::policyInfo);
        r.put("/console/myPolicy/phone/tokenCheck/getPolicy", InsuranceApi::policyKinds);
        r.put("/ims/sys/roadsideAssistant/phone/tokenCheck/getInsurencePhone.shtml", InsuranceApi::insurerPhone);
        r.put("/ims/sys/pay/phone/appPay.shtml", InsuranceApi::appPay);
        r.put("/ims/sys/pay/phone/updatePayStatus.shtml", InsuranceApi::updatePayStatus);
        pages.put(PAY_PAGE, InsuranceApi::payPage);
    }

    // ------------------------------------------------------------------ vehicle, models, kinds

    /** {licenseNo} -> the registered vehicle. */
    static Resp vehicleInfo(Req r) {
        Map<String, Object> v = vehicle(r.store, r.s("licenseNo").toUpperCase());
        if (v == null) return empty("未查询到该车辆信息");
        return ok(pick(v, "licenseNo", "brandModel", "carOwner", "engineNo", "frameNo", "identifyNum", "phone", "singeinDate", "chgOwnerFlag", "ownerDate"));
    }

    static Map<String, Object> vehicle(Store store, String licenseNo) {
        for (Object o : store.list("vehicles")) {
            if (Json.str(Json.map(o).get("licenseNo")).equalsIgnoreCase(licenseNo)) return Json.map(o);
        }
        return null;
    }

    /** {carModelVo{frameNo}, companyMark} -> {recordsTotal, data[]}: models whose VIN prefix matches. */
    static Resp vehicleModels(Req r) {
        String vin = Json.str(Json.map(r.body.get("carModelVo")).get("frameNo")).toUpperCase();
        if (vin.length() != 17) return fail("车架号应为17位");
        if (company(r.store, r.s("companyMark")) == null) return fail("保险公司不存在");
        List<Object> rows = new ArrayList<>();
        for (Object o : r.store.list("carModels")) {
            Map<String, Object> m = Json.map(o);
            if (vin.startsWith(Json.str(m.get("vinPrefix")))) {
                Map<String, Object> row = Json.map(Json.copy(m));
                row.remove("vinPrefix");
                rows.add(row);
            }
        }
        return ok(Json.obj("recordsTotal", (long) rows.size(), "data", rows));
    }

    static Map<String, Object> company(Store store, String mark) {
        for (Object o : store.list("companies")) {
            if (Json.str(Json.map(o).get("companyMark")).equals(mark)) return Json.map(o);
        }
        return null;
    }

    private static Map<String, Object> insurance(Store store) {
        return Json.map(store.data.get("insurance"));
    }

    private static Map<String, Object> kind(Store store, String code) {
        for (Object o : Json.list(insurance(store).get("kinds"))) {
            if (Json.str(Json.map(o).get("kindCode")).equals(code)) return Json.map(o);
        }
        return null;
    }

    /** {companyMark} -> {recommend[], firstChoise[], diy[], all[]}. */
    static Resp kinds(Req r) {
        if (company(r.store, r.s("companyMark")) == null) return fail("保险公司不存在");
        Map<String, Object> out = Json.obj();
        Map<String, Object> plans = Json.map(insurance(r.store).get("plans"));
        for (String plan : new String[]{"recommend", "firstChoise", "diy"}) {
            List<Object> items = new ArrayList<>();
            for (Object p : Json.list(plans.get(plan))) {
                List<Object> entry = Json.list(p);
                items.add(kindItem(kind(r.store, Json.str(entry.get(0))), Json.str(entry.get(1)), Json.bool(entry.get(2))));
            }
            out.put(plan, items);
        }
        List<Object> all = new ArrayList<>();
        for (Object o : Json.list(insurance(r.store).get("kinds"))) all.add(kindItem(Json.map(o), null, true));
        out.put("all", all);
        return ok(out);
    }

    /** One cover kind as the app reads it; the chosen option comes first (the app's default). */
    private static Map<String, Object> kindItem(Map<String, Object> k, String value, boolean deductible) {
        List<Object> options = new ArrayList<>();
        for (Object o : Json.list(k.get("options"))) {
            List<Object> opt = Json.list(o);
            Map<String, Object> item = Json.obj("codeCode", Json.str(opt.get(0)), "codeName", Json.str(opt.get(1)));
            if (Json.str(opt.get(0)).equals(value)) options.add(0, item);
            else options.add(item);
        }
        String sub = Json.str(k.get("subKindCode"));
        String insured = value != null && Json.dbl(value, 0) >= 1000 ? value : "999";
        return Json.obj("id", k.get("id"), "mid", k.get("id"), "kindCode", k.get("kindCode"), "subKindCode", sub,
                "riskCode", k.get("riskCode"), "riskName", "机动车商业保险", "rationName", k.get("rationName"),
                "isInsure", insured, "nonDeductible", deductible && !sub.isEmpty() ? "1" : "0", "isSuminsured", "1",
                "isValid", "1", "kindSign", "", "valueType", options.size() > 1 ? "1" : "0", "factor5", "",
                "cdate", "2024-01-01 00:00:00", "cuser", "system", "udate", "2024-01-01 00:00:00", "uuser", "system",
                "selectOptionList", options);
    }

    // ------------------------------------------------------------------ quote

    /**
     * envelope {orderMainVo{…}, vehicleType, companyMark}: the premium of every kind of the plan
     * (recommendType "2": recommendKindStr "kind[#Y]:value-sub:999-…", else the company's recommended
     * plan) from the car's price and seats, plus compulsory cover and vessel tax when asked for.
     */
    static Resp quote(Req r) {
        Map<String, Object> vo = Json.map(r.body.get("orderMainVo"));
        String mark = Json.str(vo.containsKey("companyMark") ? vo.get("companyMark") : r.body.get("companyMark"));
        Map<String, Object> company = company(r.store, mark);
        if (company == null) return fail("请选择保险公司");
        if (Json.str(vo.get("bname")).trim().isEmpty()) return fail("请填写投保人姓名");
        if (!Json.str(vo.get("bphone")).matches(AccountApi.PHONE)) return fail("投保人手机号码格式不正确");
        if (!AccountApi.validIdCard(Json.str(vo.get("bidentifyNumber")))) return fail("投保人身份证号码格式不正确");
        if (Json.str(vo.get("frameNo")).length() != 17) return fail("车架号应为17位");
        long today = Store.parseTime(Store.day(System.currentTimeMillis()));
        long business = Store.parseTime(vo.get("vbusinessInsuranceDateEx"));
        if (business < 0) return fail("请选择商业险起保日期");
        if (business < today) return fail("商业险起保日期不能早于今天");
        String types = Json.str(vo.get("isVtrafficInsurance"));
        boolean compulsory = types.contains("1");
        long traffic = Store.parseTime(vo.get("vtrafficInsuranceDateEx"));
        if (compulsory && traffic < 0) return fail("请选择交强险起保日期");
        if (compulsory && traffic < today) return fail("交强险起保日期不能早于今天");

        double price = Json.dbl(vo.get("purchasePrice"), 0);
        int seats = (int) Json.num(vo.get("seatCount"), 0);
        double exhaust = Json.dbl(vo.get("exhaustScale"), 0);
        String modelName = Json.str(vo.containsKey("platModelName") ? vo.get("platModelName") : vo.get("standardName"));
        for (Object o : r.store.list("carModels")) {
            Map<String, Object> m = Json.map(o);
            if (Json.str(m.get("modelCode")).equals(Json.str(vo.get("modelCode")))) {
                if (modelName.isEmpty()) modelName = Json.str(m.get("platModelName"));
                if (price <= 0) price = Json.dbl(m.get("purchasePrice"), 0);
                if (seats <= 0) seats = (int) Json.num(m.get("seatCount"), 5);
                if (exhaust <= 0) exhaust = Json.dbl(m.get("exhaustScale"), 0);
            }
        }
        if (price <= 0) return fail("请选择车型");
        if (seats <= 0) seats = 5;

        List<String[]> plan = new ArrayList<>();
        if ("2".equals(Json.str(vo.get("recommendType")))) {
            List<String> subs = new ArrayList<>();
            for (Object o : Json.list(insurance(r.store).get("kinds"))) subs.add(Json.str(Json.map(o).get("subKindCode")));
            for (String entry : Json.str(vo.get("recommendKindStr")).split("-")) {
                int colon = entry.indexOf(':');
                if (colon <= 0) continue;
                String code = entry.substring(0, colon);
                boolean withDeductible = code.endsWith("#Y");
                code = withDeductible ? code.substring(0, code.length() - 2) : code;
                if (subs.contains(code) && kind(r.store, code) == null) continue; // the "sub:999" deductible entries
                plan.add(new String[]{code, entry.substring(colon + 1), String.valueOf(withDeductible)});
            }
        } else {
            for (Object p : Json.list(Json.map(insurance(r.store).get("plans")).get("recommend"))) {
                List<Object> e = Json.list(p);
                plan.add(new String[]{Json.str(e.get(0)), Json.str(e.get(1)), String.valueOf(Json.bool(e.get(2)))});
            }
        }
        if (plan.isEmpty()) return fail("请至少选择一个商业险险种");

        double deductibleRate = Json.dbl(insurance(r.store).get("deductibleRate"), 0);
        double businessTotal = 0;
        List<Object> rows = new ArrayList<>();
        for (String[] p : plan) {
            Map<String, Object> k = kind(r.store, p[0]);
            if (k == null) return fail("未知险种: " + p[0]);
            double premium = kindPremium(k, p[1], price, seats);
            boolean deductible = Boolean.parseBoolean(p[2]) && !Json.str(k.get("subKindCode")).isEmpty();
            if (deductible) premium += premium * deductibleRate;
            premium = Store.round(premium, 2);
            businessTotal += premium;
            Map<String, Object> row = kindItem(k, p[1], deductible);
            row.put("premium", String.format("%.2f", premium));
            rows.add(row);
        }
        Map<String, Object> rules = Json.map(insurance(r.store).get("compulsory"));
        double trafficPremium = compulsory ? Json.dbl(rules.get(seats <= 6 ? "seatsUpTo6" : "over6"), 0) : 0;
        double tax = 0;
        if (compulsory) {
            for (Object o : Json.list(insurance(r.store).get("vesselTax"))) {
                List<Object> bracket = Json.list(o);
                if (exhaust <= Json.dbl(bracket.get(0), 0)) {
                    tax = Json.dbl(bracket.get(1), 0);
                    break;
                }
            }
        }
        businessTotal = Store.round(businessTotal, 2);
        String no = "Q" + Store.day(System.currentTimeMillis()).replace("-", "") + String.format("%05d", r.store.nextId("quote"));
        Map<String, Object> data = Json.obj("quotationNo", no, "companyMark", mark, "companyName", company.get("insuranceCompanyName"),
                "bname", vo.get("bname"), "licenseNo", Json.str(vo.get("licenseNo")).toUpperCase(), "licenseType", vo.get("licenseType"),
                "platModelName", modelName,
                "remark", "", "resultCode", "0", "premium", Store.round(businessTotal + trafficPremium + tax, 2),
                "vehicleVesselTax", tax, "vbusinessPremium", businessTotal, "vtrafficPremium", trafficPremium,
                "isVtrafficInsurance", types,
                "vbusinessInsuranceDateEx", Store.day(business), "vbusinessInsuranceEndDateEx", Store.day(business + 365L * 86400000L - 1000L),
                "vtrafficInsuranceDateEx", compulsory ? Store.day(traffic) : "",
                "vtrafficInsuranceEndDateEx", compulsory ? Store.day(traffic + 365L * 86400000L - 1000L) : "",
                "recommendKindVoList", rows);
        r.store.quotes.put(no, Json.obj("data", Json.copy(data), "vo", Json.copy(vo), "userId", r.user().get("id")));
        return ok(data);
    }

    /**
     * One kind's premium: a table price for the chosen amount, else base + rate x insured sum, the sum
     * being the amount chosen (>= 1000), days x money for "days#money", or the car's price; per-seat
     * kinds count the passenger seats.
     */
    static double kindPremium(Map<String, Object> k, String value, double price, int seats) {
        Map<String, Object> table = Json.map(k.get("table"));
        if (table.containsKey(value)) return Json.dbl(table.get(value), 0);
        double sum;
        if (value.contains("#")) {
            String[] dm = value.split("#");
            sum = Json.dbl(dm[0], 0) * Json.dbl(dm.length > 1 ? dm[1] : "0", 0);
        } else {
            sum = Json.dbl(value, 0) >= 1000 ? Json.dbl(value, 0) : price;
        }
        Map<String, Object> rates = Json.map(k.get("optionRates"));
        double rate = rates.containsKey(value) ? Json.dbl(rates.get(value), 0) : Json.dbl(k.get("rate"), 0);
        double premium = Json.dbl(k.get("base"), 0) + rate * sum;
        return Json.bool(k.get("perSeat")) ? premium * Math.max(1, seats - 1) : premium;
    }

    // ------------------------------------------------------------------ orders

    /** Envelope {the quote's data} -> {orderId, addressList[]}: the server's own quote becomes an order. */
    static Resp saveQuotation(Req r) {
        Map<String, Object> q = r.store.quotes.get(r.s("quotationNo"));
        if (q == null || Json.num(q.get("userId"), -1) != Json.num(r.user().get("id"), -2)) return fail("报价已失效，请重新报价");
        if (q.containsKey("orderId")) return ok(Json.obj("orderId", q.get("orderId"), "addressList", userAddresses(r)));
        Map<String, Object> d = Json.map(q.get("data"));
        Map<String, Object> vo = Json.map(q.get("vo"));
        long id = r.store.nextId("order");
        String orderId = Store.day(System.currentTimeMillis()).replace("-", "") + String.format("%05d", id);
        List<Object> risks = new ArrayList<>();
        for (Object k : Json.list(d.get("recommendKindVoList"))) risks.add(pick(Json.map(k), "rationName", "premium"));
        Map<String, Object> o = Json.obj("id", id, "orderId", orderId, "cdate", Store.now(), "udate", Store.now(),
                "userCode", r.user().get("userCode"), "ostate", "0", "companyMark", d.get("companyMark"),
                "companyName", d.get("companyName"), "combinationProposalNo", "T" + d.get("quotationNo"),
                "businessPolicyNo", "", "trafficPolicyNo", "",
                "bname", vo.get("bname"), "bphone", vo.get("bphone"), "bidentifyNumber", vo.get("bidentifyNumber"),
                "bprovince", vo.get("dprovince"), "bcity", vo.get("dcity"), "barea", "", "baddress", "",
                "dprovince", vo.get("dprovince"), "dcity", vo.get("dcity"),
                "tname", vo.get("bname"), "tphone", vo.get("bphone"), "tidentifyNumber", vo.get("bidentifyNumber"),
                "licenseNo", d.get("licenseNo"), "modelName", d.get("platModelName"), "engineNo", vo.get("engineNo"),
                "frameNo", vo.get("frameNo"), "singeinDate", vo.get("singeinDateEx"),
                "isVtrafficInsurance", d.get("isVtrafficInsurance"), "premium", d.get("premium"),
                "vbusinessPremium", d.get("vbusinessPremium"), "vtrafficPremium", d.get("vtrafficPremium"),
                "vehicleVesselTax", d.get("vehicleVesselTax"), "vtrafficInsuranceDateEx", d.get("vtrafficInsuranceDateEx"),
                "vbusinessInsuranceDateEx", d.get("vbusinessInsuranceDateEx"), "orderRiskVoList", risks);
        r.store.orders.add(o);
        q.put("orderId", orderId);
        return ok(Json.obj("orderId", orderId, "addressList", userAddresses(r)));
    }

    private static Map<String, Object> ownOrder(Req r, Object id) {
        Map<String, Object> o = r.store.order(id);
        return o != null && Json.str(o.get("userCode")).equals(r.user().get("userCode")) && !o.containsKey("_deleted") ? o : null;
    }

    /** Envelope {id: orderId, paddress, parea, pcity, pname, pphone, province, userCode, companyMark}. */
    static Resp submitOrder(Req r) {
        Map<String, Object> o = ownOrder(r, r.body.get("id"));
        if (o == null) return fail("订单不存在");
        if (!"0".equals(o.get("ostate")) && !"2".equals(o.get("ostate"))) return fail("订单当前状态不能提交");
        if (r.s("pname").trim().isEmpty()) return fail("请填写收件人");
        if (!r.s("pphone").matches(AccountApi.PHONE)) return fail("收件人手机号码格式不正确");
        if (r.s("paddress").trim().isEmpty()) return fail("请填写收件地址");
        for (String k : new String[]{"pname", "pphone", "province", "pcity", "parea", "paddress"}) o.put(k, r.s(k));
        o.put("ostate", "2");
        o.put("udate", Store.now());
        return ok(Json.obj("payUrl", payUrl(r, o), "orderId", o.get("orderId"), "orderState", "2"));
    }

    private static String payUrl(Req r, Map<String, Object> o) {
        return r.baseUrl + PAY_PAGE + "?orderId=" + o.get("orderId");
    }

    /** {orderId} -> the pay page address while the order waits for payment. */
    static Resp payInfo(Req r) {
        Map<String, Object> o = ownOrder(r, r.body.get("orderId"));
        if (o == null) return fail("订单不存在");
        if (!"2".equals(o.get("ostate"))) return fail("订单当前不可支付");
        return ok(payUrl(r, o));
    }

    /** The pay page: online payment is not available here, the order stays unpaid. */
    static Resp payPage(Req r) {
        Map<String, Object> o = r.store.order(r.s("orderId"));
        String text = o == null ? "订单不存在" : "订单 " + o.get("orderId") + " 应付 ¥" + Json.str(o.get("premium"))
                + "<br>在线支付暂不可用，订单状态：" + ("6".equals(o.get("ostate")) ? "投保成功" : "待支付");
        return ok("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body><p>" + text + "</p></body></html>");
    }

    /** {start, length} -> {recordsTotal, data[]}, newest first. */
    static Resp orders(Req r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : r.store.orders) {
            if (ownOrder(r, o.get("id")) != null) mine.add(orderView(o));
        }
        ListQuery.sort(mine, "id", "desc");
        int start = (int) Math.max(0, Json.num(r.body.get("start"), 0));
        int length = (int) Math.max(0, Json.num(r.body.get("length"), 10));
        List<Object> page = new ArrayList<>(mine.subList(Math.min(start, mine.size()), (int) Math.min(mine.size(), (long) start + length)));
        return list(Json.obj("recordsTotal", (long) mine.size(), "data", page), mine.size());
    }

    private static Map<String, Object> orderView(Map<String, Object> o) {
        return pick(o, ORDER_FIELDS);
    }

    /** {id} -> the order with its kinds. */
    static Resp orderInfo(Req r) {
        Map<String, Object> o = ownOrder(r, r.body.get("id"));
        return o == null ? fail("订单不存在") : ok(orderView(o));
    }

    /** {id}: paid or insured orders stay. */
    static Resp deleteOrder(Req r) {
        Map<String, Object> o = ownOrder(r, r.body.get("id"));
        if (o == null) return fail("订单不存在");
        if ("4".equals(o.get("ostate")) || "6".equals(o.get("ostate"))) return fail("已支付的订单不能删除");
        o.put("_deleted", true);
        return ok(null);
    }

    /** {orderId} -> {order, businessPolicy, trafficPolicy} of an insured order. */
    static Resp policyInfo(Req r) {
        Map<String, Object> o = ownOrder(r, r.body.get("orderId"));
        if (o == null) return fail("订单不存在");
        if (!"6".equals(o.get("ostate"))) return fail("该订单尚未承保");
        return ok(Json.obj("order", orderView(o), "businessPolicy", o.get("businessPolicy"), "trafficPolicy", o.get("trafficPolicy")));
    }

    /** {id of the business policy} -> {orderRiskVoList}. */
    static Resp policyKinds(Req r) {
        for (Map<String, Object> o : r.store.orders) {
            Map<String, Object> p = Json.map(o.get("businessPolicy"));
            if (!p.isEmpty() && Json.str(p.get("id")).equals(r.s("id")) && ownOrder(r, o.get("id")) != null) {
                return ok(Json.obj("orderRiskVoList", o.get("orderRiskVoList")));
            }
        }
        return fail("保单不存在");
    }

    // ------------------------------------------------------------------ delivery addresses

    private static List<Object> userAddresses(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : r.store.addresses) {
            if (a.get("userCode").equals(r.user().get("userCode"))) out.add(a);
        }
        return out;
    }

    /** {token} -> the caller's addresses. */
    static Resp addresses(Req r) {
        List<Object> mine = userAddresses(r);
        return list(mine, mine.size());
    }

    /** Add (no id) or edit (id): envelope {addressInfoVo{[id], name, phone, province, city, district, address, isUse}}. */
    static Resp saveAddress(Req r) {
        Map<String, Object> vo = Json.map(r.body.get("addressInfoVo"));
        if (Json.str(vo.get("name")).trim().isEmpty()) return fail("请填写收件人姓名");
        if (!Json.str(vo.get("phone")).matches(AccountApi.PHONE)) return fail("手机号码格式不正确");
        if (Json.str(vo.get("province")).isEmpty() || Json.str(vo.get("city")).isEmpty()) return fail("请选择所在地区");
        if (Json.str(vo.get("address")).trim().isEmpty()) return fail("请填写详细地址");
        List<Object> mine = userAddresses(r);
        Map<String, Object> a = null;
        if (r.path.endsWith("/update")) {
            for (Object o : mine) {
                if (Json.str(Json.map(o).get("id")).equals(Json.str(vo.get("id")))) a = Json.map(o);
            }
            if (a == null) return fail("地址不存在");
            a.put("version", Json.num(a.get("version"), 0) + 1);
        } else {
            a = Json.obj("id", r.store.nextId("address"), "isValid", "1", "userCode", r.user().get("userCode"),
                    "cdate", Store.now(), "cuser", r.user().get("userCode"), "version", 1L);
            r.store.addresses.add(a);
        }
        for (String k : ADDRESS_FIELDS) a.put(k, Json.str(vo.get(k)));
        a.put("uuser", r.user().get("userCode"));
        if (mine.isEmpty() || "1".equals(a.get("isUse"))) makeDefault(r, a);
        else if (!"1".equals(a.get("isUse"))) a.put("isUse", "0");
        return ok(null);
    }

    private static void makeDefault(Req r, Map<String, Object> chosen) {
        for (Object o : userAddresses(r)) Json.map(o).put("isUse", o == chosen ? "1" : "0");
    }

    /** {id, userCode}. */
    static Resp deleteAddress(Req r) {
        for (Iterator<Map<String, Object>> it = r.store.addresses.iterator(); it.hasNext(); ) {
            Map<String, Object> a = it.next();
            if (Json.str(a.get("id")).equals(r.s("id")) && a.get("userCode").equals(r.user().get("userCode"))) {
                it.remove();
                List<Object> rest = userAddresses(r);
                if ("1".equals(a.get("isUse")) && !rest.isEmpty()) makeDefault(r, Json.map(rest.get(0)));
                return ok(null);
            }
        }
        return fail("地址不存在");
    }

    // ------------------------------------------------------------------ claims, payments

    /** {token} -> the insurer's claims and rescue line for the caller's province (else the first). */
    static Resp insurerPhone(Req r) {
        List<Object> phones = r.store.list("insurancePhones");
        if (phones.isEmpty()) return empty("暂无保险公司联系方式");
        Map<String, Object> chosen = Json.map(phones.get(0));
        for (Object o : phones) {
            if (Json.str(Json.map(o).get("areaName")).equals(r.user().get("province"))) chosen = Json.map(o);
        }
        Map<String, Object> out = Json.map(Json.copy(chosen));
        out.put("appCode", "android");
        out.put("random", "");
        out.put("oldRandom", "");
        out.put("oldToken", "");
        out.put("createTime", Store.time(r.store.startTime));
        out.put("updateTime", Store.time(r.store.startTime));
        out.put("del", false);
        return ok(out);
    }

    /** {channel, total_amount, terminalId, spbillCreateIp, payType "AP"|"WP"} -> an unsigned pay order. */
    static Resp appPay(Req r) {
        String type = r.s("payType");
        if (!"AP".equals(type) && !"WP".equals(type)) return fail("不支持的支付方式");
        double amount = Json.dbl(r.body.get("total_amount"), 0);
        if (amount <= 0) return fail("支付金额错误");
        String no = "T" + System.currentTimeMillis() + r.store.randomDigits(4);
        r.store.payOrders.put(no, Json.obj("outTradeNo", no, "payType", type, "amount", amount, "terminalId", r.s("terminalId"), "payStatus", "0"));
        if ("AP".equals(type)) {
            return ok(Json.obj("signParams", "out_trade_no=" + no + "&total_amount=" + amount + "&subject=service", "signResult", "", "outTradeNo", no));
        }
        return ok(Json.obj("appid", "", "partnerid", "", "prepayid", "", "packageStr", "Sign=WXPay", "noncestr", r.store.randomHex(8),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "", "payType", "WP", "outTradeNo", no));
    }

    /** {outTradeNo, payStatus}: a client's word does not pay an order; only the pay notice does. */
    static Resp updatePayStatus(Req r) {
        Map<String, Object> pay = r.store.payOrders.get(r.s("outTradeNo"));
        if (pay == null) return fail("订单不存在");
        if ("1".equals(pay.get("payStatus")) || "2".equals(r.s("payStatus"))) return ok(null);
        return fail("未收到支付结果通知，订单未支付");
    }
}
