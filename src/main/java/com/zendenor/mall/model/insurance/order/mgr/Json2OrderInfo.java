/*
 * Turns the JSON response for one insurance order into an OrderInfo. json2OrderInfo reads the
 * fields of the object under "data" and copies them onto a new OrderInfo. It then hands that
 * object's "orderRiskVoList" array to getProgramList, which builds one Program per element through
 * getProgramInfo. All three methods are static and share no state. json2OrderInfo and
 * getProgramList each catch their own exceptions, report them to Bugly, log them and return null,
 * so callers must read null as "no data or unreadable data".
 */
package com.zendenor.mall.model.insurance.order.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.insurance.order.vo.OrderInfo;
import com.zendenor.mall.model.insurance.program.vo.Program;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 保险订单信息json解析成OrderInfo
 */
public class Json2OrderInfo {
    /**
     * 保险订单信息json解析成OrderInfo
     *
     * @param result json结果
     * @return OrderInfo 解析后再OrderInfo
     */
    public static OrderInfo json2OrderInfo(JSONObject result) {
        // A null response, or one whose "data" key is missing or JSON null (org.json isNull covers
        // both), yields null rather than an empty OrderInfo.
        if (result == null || result.isNull("data")) {
            return null;
        }
        // Any exception from here to the return, for example "data" holding a non-object value,
        // ends in the catch below and the method returns null.
        try {
            // Every order field is read from this nested "data" object, not from the top-level
            // response.
            JSONObject jsonObject = result.getJSONObject("data");
            long id = JsonUtils.getLongFromJson(jsonObject,"id");
            String udate = JsonUtils.getStringFromJson(jsonObject,"udate");
            String cdate = JsonUtils.getStringFromJson(jsonObject,"cdate");
            String companyMark = JsonUtils.getStringFromJson(jsonObject,"companyMark");
            String companyName = JsonUtils.getStringFromJson(jsonObject,"companyName");
            String combinationProposalNo = JsonUtils.getStringFromJson(jsonObject,"combinationProposalNo");
            String bname = JsonUtils.getStringFromJson(jsonObject,"bname");
            String bphone = JsonUtils.getStringFromJson(jsonObject,"bphone");
            String bprovince = JsonUtils.getStringFromJson(jsonObject,"bprovince");
            String bcity = JsonUtils.getStringFromJson(jsonObject,"bcity");
            String barea = JsonUtils.getStringFromJson(jsonObject,"barea");
            String baddress = JsonUtils.getStringFromJson(jsonObject,"baddress");
            String bidentifyNumber = JsonUtils.getStringFromJson(jsonObject,"bidentifyNumber");
            String dprovince = JsonUtils.getStringFromJson(jsonObject,"dprovince");
            String dcity = JsonUtils.getStringFromJson(jsonObject,"dcity");
            String businessPolicyNo = JsonUtils.getStringFromJson(jsonObject,"businessPolicyNo");
            String trafficPolicyNo = JsonUtils.getStringFromJson(jsonObject,"trafficPolicyNo");
            String pname = JsonUtils.getStringFromJson(jsonObject,"pname");
            String pphone = JsonUtils.getStringFromJson(jsonObject,"pphone");
            String province = JsonUtils.getStringFromJson(jsonObject,"province");
            String pcity = JsonUtils.getStringFromJson(jsonObject,"pcity");
            String parea = JsonUtils.getStringFromJson(jsonObject,"parea");
            String paddress = JsonUtils.getStringFromJson(jsonObject,"paddress");
            String tname = JsonUtils.getStringFromJson(jsonObject,"tname");
            String tphone = JsonUtils.getStringFromJson(jsonObject,"tphone");
            String tidentifyNumber = JsonUtils.getStringFromJson(jsonObject,"tidentifyNumber");
            String licenseNo = JsonUtils.getStringFromJson(jsonObject,"licenseNo");
            String modelName = JsonUtils.getStringFromJson(jsonObject,"modelName");
            String engineNo = JsonUtils.getStringFromJson(jsonObject,"engineNo");
            String frameNo = JsonUtils.getStringFromJson(jsonObject,"frameNo");
            String singeinDate = JsonUtils.getStringFromJson(jsonObject,"singeinDate");
            String isVtrafficInsurance = JsonUtils.getStringFromJson(jsonObject,"isVtrafficInsurance");
            // The premiums and the tax are read as doubles here, while Program premiums further
            // down stay strings.
            double vbusinessPremium = JsonUtils.getDoubleFromJson(jsonObject,"vbusinessPremium");
            double vtrafficPremium = JsonUtils.getDoubleFromJson(jsonObject,"vtrafficPremium");
            double vehicleVesselTax = JsonUtils.getDoubleFromJson(jsonObject,"vehicleVesselTax");
            String vtrafficInsuranceDateEx = JsonUtils.getStringFromJson(jsonObject,"vtrafficInsuranceDateEx");
            String vbusinessInsuranceDateEx = JsonUtils.getStringFromJson(jsonObject,"vbusinessInsuranceDateEx");
            String ostate = JsonUtils.getStringFromJson(jsonObject, "ostate");
            double premium = JsonUtils.getDoubleFromJson(jsonObject,"premium");

            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setId(id);
            orderInfo.setUdate(udate);
            // The "cdate" value is stored through setCdateEx, whereas Json2OrderList stores the
            // same key through setCdate.
            orderInfo.setCdateEx(cdate);
            orderInfo.setCombinationProposalNo(combinationProposalNo);
            orderInfo.setCompanyMark(companyMark);
            orderInfo.setCompanyName(companyName);
            orderInfo.setDcity(dcity);
            orderInfo.setDprovince(dprovince);
            orderInfo.setBusinessPolicyNo(businessPolicyNo);
            orderInfo.setTrafficPolicyNo(trafficPolicyNo);
            orderInfo.setBname(bname);
            orderInfo.setBphone(bphone);
            orderInfo.setBidentifyNumber(bidentifyNumber);
            orderInfo.setBaddress(baddress);
            orderInfo.setBprovince(bprovince);
            orderInfo.setBcity(bcity);
            orderInfo.setBarea(barea);
            orderInfo.setPname(pname);
            orderInfo.setPphone(pphone);
            // The key read for this setter is "province", not a "p"-prefixed name like the
            // neighbouring fields.
            orderInfo.setProvince(province);
            orderInfo.setPcity(pcity);
            orderInfo.setParea(parea);
            orderInfo.setPaddress(paddress);
            orderInfo.setTname(tname);
            orderInfo.setTphone(tphone);
            orderInfo.setTidentifyNumber(tidentifyNumber);
            orderInfo.setLicenseNo(licenseNo);
            orderInfo.setModelName(modelName);
            orderInfo.setEngineNo(engineNo);
            orderInfo.setFrameNo(frameNo);
            orderInfo.setSingeinDate(singeinDate);
            orderInfo.setIsVtrafficInsurance(isVtrafficInsurance);
            orderInfo.setVbusinessPremium(vbusinessPremium);
            orderInfo.setVtrafficPremium(vtrafficPremium);
            orderInfo.setVehicleVesselTax(vehicleVesselTax);
            orderInfo.setVtrafficInsuranceDateEx(vtrafficInsuranceDateEx);
            orderInfo.setVbusinessInsuranceDateEx(vbusinessInsuranceDateEx);
            orderInfo.setOstate(ostate);
            orderInfo.setPremium(premium);
            // This may set null: getProgramList returns null for a missing or empty array and for
            // any parse error. It catches its own errors, so a bad program list never discards the
            // rest of the order.
            orderInfo.setPrograms(getProgramList(jsonObject, "orderRiskVoList"));

            return orderInfo;

        } catch (Exception e) {
            // The exception is reported to Bugly as a caught exception and also printed and
            // logged, so the failure is visible without crashing the caller.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2OrderList列表出错" + e.toString());
        }
        // Reached only after an exception; the success path returns inside the try.
        return null;
    }

    /**
     * 获得套餐列表
     *
     * @param jsonObject json
     * @param key        关键词
     * @return List<Program> 套餐列表
     */
    private static List<Program> getProgramList(JSONObject jsonObject, String key) {
        // A missing key and an explicit JSON null both return null here.
        if (jsonObject.isNull(key)) {
            return null;
        }
        try {
            JSONArray programs = jsonObject.getJSONArray(key);
            int length = programs.length();
            // An empty array gives null, not an empty list, so callers see the same value for "no
            // programs" as for "no key".
            if (length == 0) {
                return null;
            }
            List<Program> editList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // An element that is not a JSON object makes this cast throw. The catch below then
                // discards the whole list, not just that element.
                JSONObject program = (JSONObject) programs.get(i);
                Program editProgram = getProgramInfo(program);
                // getProgramInfo returns null only for a null input, so in practice every element
                // is added.
                if (editProgram != null) {
                    editList.add(editProgram);
                }
            }
            return editList;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2OrderInfo Json解析车险方案列表出错" + e.toString());
            return null;
        }
    } /**
     * json解析成车险方案
     *
     * @param jsonObject json数据
     * @return Program 车险方案信息
     */
    private static Program getProgramInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        String rationName = JsonUtils.getStringFromJson(jsonObject, "rationName");
        // Premium is kept as a string on Program, unlike the double premium on OrderInfo.
        String premium = JsonUtils.getStringFromJson(jsonObject, "premium");

            Program program = new Program();
        program.setPremium(premium);
        program.setRationName(rationName);

            return program;
        }

    }
