/*
 * Parses a policy-detail response into a PolicyInfo made of three parts. json2PolicyInfo unwraps
 * the "data" object and hands that inner object to json2OrderInfo, json2PolicyCompulsory and
 * json2PolicyBusiness. Each of these reads its own key ("order", "trafficPolicy",
 * "businessPolicy") and returns null on a missing key or on any exception. Every public method
 * reports its exceptions to Bugly, prints the stack trace and logs a message, and never throws to
 * the caller. The private plan-list helpers follow the same pattern for Program entries.
 */
package com.zendenor.mall.model.insurance.policy.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.insurance.order.vo.OrderInfo;
import com.zendenor.mall.model.insurance.policy.vo.PolicyBusiness;
import com.zendenor.mall.model.insurance.policy.vo.PolicyCompulsory;
import com.zendenor.mall.model.insurance.policy.vo.PolicyInfo;
import com.zendenor.mall.model.insurance.program.vo.Program;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json转换为policyinfo对象
 */
public class Json2PolicyInfo {
    /**
     * 保单信息
     */
    public static PolicyInfo json2PolicyInfo(JSONObject data) {
        try {
            // The outer object must carry a "data" object; null input or a null "data" gives null
            // instead of an empty PolicyInfo.
            if (data == null || data.isNull("data"))
                return null;
            JSONObject jsonObject = data.getJSONObject("data");
            // Each sub-parser catches its own failures and returns null. A broken "order" block
            // therefore leaves orderInfo null while both policies can still be filled, so callers
            // must null-check every part.
            PolicyInfo policyInfo = new PolicyInfo();
            //订单信息
            policyInfo.setOrderInfo(json2OrderInfo(jsonObject));
            //交强险保单信息
            policyInfo.setPolicyCompulsory(json2PolicyCompulsory(jsonObject));
            //商业险保单信息
            policyInfo.setPolicyBusiness(json2PolicyBusiness(jsonObject));
            return policyInfo;
        } catch (Exception e) {
            // This catch is reached mainly when "data" exists but is not a JSON object, because
            // the sub-parsers never rethrow.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2PolicyInfo出错" + e.toString());
            return null;
        }
    }

    /**
     * 获取Json 投保订单信息获取
     */
    public static OrderInfo json2OrderInfo(JSONObject data) {
        try {
            // Takes the inner "data" object, not the full response, and returns null when its
            // "order" key is missing or null.
            if (data == null || data.isNull("order"))
                return null;
            JSONObject jsonObject = data.getJSONObject("order");
            long id = JsonUtils.getLongFromJson(jsonObject, "id");
            String udate = JsonUtils.getStringFromJson(jsonObject, "udate");
            // The server key is "cdate", but the value is stored through setCdateEx.
            String cdate = JsonUtils.getStringFromJson(jsonObject, "cdate");
            String companyMark = JsonUtils.getStringFromJson(jsonObject, "companyMark");
            String companyName = JsonUtils.getStringFromJson(jsonObject, "companyName");
            String bname = JsonUtils.getStringFromJson(jsonObject, "bname");
            String bphone = JsonUtils.getStringFromJson(jsonObject, "bphone");
            String bprovince = JsonUtils.getStringFromJson(jsonObject, "bprovince");
            String bcity = JsonUtils.getStringFromJson(jsonObject, "bcity");
            String barea = JsonUtils.getStringFromJson(jsonObject, "barea");
            String baddress = JsonUtils.getStringFromJson(jsonObject, "baddress");
            String bidentifyNumber = JsonUtils.getStringFromJson(jsonObject, "bidentifyNumber");
            String dprovince = JsonUtils.getStringFromJson(jsonObject, "dprovince");
            String dcity = JsonUtils.getStringFromJson(jsonObject, "dcity");
            String businessPolicyNo = JsonUtils.getStringFromJson(jsonObject, "businessPolicyNo");
            String trafficPolicyNo = JsonUtils.getStringFromJson(jsonObject, "trafficPolicyNo");
            String pname = JsonUtils.getStringFromJson(jsonObject, "pname");
            String pphone = JsonUtils.getStringFromJson(jsonObject, "pphone");
            String province = JsonUtils.getStringFromJson(jsonObject, "province");
            String pcity = JsonUtils.getStringFromJson(jsonObject, "pcity");
            String parea = JsonUtils.getStringFromJson(jsonObject, "parea");
            String paddress = JsonUtils.getStringFromJson(jsonObject, "paddress");
            String tname = JsonUtils.getStringFromJson(jsonObject, "tname");
            String tphone = JsonUtils.getStringFromJson(jsonObject, "tphone");
            String tidentifyNumber = JsonUtils.getStringFromJson(jsonObject, "tidentifyNumber");
            String licenseNo = JsonUtils.getStringFromJson(jsonObject, "licenseNo");
            String modelName = JsonUtils.getStringFromJson(jsonObject, "modelName");
            String engineNo = JsonUtils.getStringFromJson(jsonObject, "engineNo");
            String frameNo = JsonUtils.getStringFromJson(jsonObject, "frameNo");
            String singeinDate = JsonUtils.getStringFromJson(jsonObject, "singeinDate");
            String isVtrafficInsurance = JsonUtils.getStringFromJson(jsonObject, "isVtrafficInsurance");
            // The three amounts are read as doubles, while the dates and isVtrafficInsurance stay
            // as the server's strings.
            double vbusinessPremium = JsonUtils.getDoubleFromJson(jsonObject, "vbusinessPremium");
            double vtrafficPremium = JsonUtils.getDoubleFromJson(jsonObject, "vtrafficPremium");
            double vehicleVesselTax = JsonUtils.getDoubleFromJson(jsonObject, "vehicleVesselTax");
            String vtrafficInsuranceDateEx = JsonUtils.getStringFromJson(jsonObject, "vtrafficInsuranceDateEx");
            String vbusinessInsuranceDateEx = JsonUtils.getStringFromJson(jsonObject, "vbusinessInsuranceDateEx");
            String ostate = JsonUtils.getStringFromJson(jsonObject, "ostate");
            double premium = JsonUtils.getDoubleFromJson(jsonObject,"premium");
            // Only the values read above are copied; combinationProposalNo and programs are not
            // set, so they stay null on the result.
            OrderInfo info = new OrderInfo();
            info.setId(id);
            info.setCdateEx(cdate);
            info.setUdate(udate);
            info.setCompanyMark(companyMark);
            info.setCompanyName(companyName);
            info.setDcity(dcity);
            info.setDprovince(dprovince);
            info.setBusinessPolicyNo(businessPolicyNo);
            info.setTrafficPolicyNo(trafficPolicyNo);
            info.setBname(bname);
            info.setBphone(bphone);
            info.setBidentifyNumber(bidentifyNumber);
            info.setBaddress(baddress);
            info.setBprovince(bprovince);
            info.setBcity(bcity);
            info.setBarea(barea);
            info.setPname(pname);
            info.setPphone(pphone);
            info.setProvince(province);
            info.setPcity(pcity);
            info.setParea(parea);
            info.setPaddress(paddress);
            info.setTname(tname);
            info.setTphone(tphone);
            info.setTidentifyNumber(tidentifyNumber);
            info.setLicenseNo(licenseNo);
            info.setModelName(modelName);
            info.setEngineNo(engineNo);
            info.setFrameNo(frameNo);
            info.setSingeinDate(singeinDate);
            info.setIsVtrafficInsurance(isVtrafficInsurance);
            info.setVbusinessPremium(vbusinessPremium);
            info.setVtrafficPremium(vtrafficPremium);
            info.setVehicleVesselTax(vehicleVesselTax);
            info.setVtrafficInsuranceDateEx(vtrafficInsuranceDateEx);
            info.setVbusinessInsuranceDateEx(vbusinessInsuranceDateEx);
            info.setOstate(ostate);
            info.setPremium(premium);
            return info;
        } catch (Exception e) {
            // Any failure while reading "order" drops the whole OrderInfo; no partly filled object
            // is returned.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2OrderList列表出错" + e.toString());
            return null;
        }


    }

    /**
     * 获取Json商业保单信息
     */
    public static PolicyBusiness json2PolicyBusiness(JSONObject data) {
        try {
            // Reads the business policy from the "businessPolicy" key of the same inner object
            // that holds "order".
            if (data == null || data.isNull("businessPolicy"))
                return null;
            JSONObject jsonObject = data
                    .getJSONObject("businessPolicy");
            long id = JsonUtils.getLongFromJson(jsonObject, "id");
            String beginDate = JsonUtils.getStringFromJson(jsonObject,
                    "beginDate");
            String companyMark = JsonUtils.getStringFromJson(jsonObject,
                    "companyMark");
            String endDate = JsonUtils
                    .getStringFromJson(jsonObject, "endDate");
            // orderId is kept as a String, while OrderInfo.id is a long, so matching a policy to
            // its order needs a conversion.
            String orderId = JsonUtils.getStringFromJson(jsonObject, "orderId");
            String policyNo = JsonUtils.getStringFromJson(jsonObject,"policyNo");
            double premium = JsonUtils.getDoubleFromJson(jsonObject,
                    "premium");
            String pstate = JsonUtils.getStringFromJson(jsonObject, "pstate");
            PolicyBusiness policyBusiness = new PolicyBusiness();
            policyBusiness.setId(id);
            policyBusiness.setBeginDate(beginDate);
            policyBusiness.setEndDate(endDate);
            policyBusiness.setOrderId(orderId);
            policyBusiness.setPremium(premium);
            policyBusiness.setPstate(pstate);
            policyBusiness.setPolicyNo(policyNo);
            return policyBusiness;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2PolicyBusiness"+e.toString());
            return null;
        }
    }

    /**
     * 获取Json交强险保单信息
     */
    public static PolicyCompulsory json2PolicyCompulsory(JSONObject data) {
        try {
            // Mirrors json2PolicyBusiness but reads the "trafficPolicy" key and builds a
            // PolicyCompulsory.
            if (data == null || data.isNull("trafficPolicy"))
                return null;
            JSONObject jsonObject = data
                    .getJSONObject("trafficPolicy");
            long id = JsonUtils.getLongFromJson(jsonObject, "id");
            String beginDate = JsonUtils.getStringFromJson(jsonObject,
                    "beginDate");
            String endDate = JsonUtils
                    .getStringFromJson(jsonObject, "endDate");
            String orderId = JsonUtils.getStringFromJson(jsonObject, "orderId");
            String policyNo = JsonUtils.getStringFromJson(jsonObject, "policyNo");
            double premium = JsonUtils.getDoubleFromJson(jsonObject,
                    "premium");
            String pstate = JsonUtils.getStringFromJson(jsonObject, "pstate");
            PolicyCompulsory policyCompulsory = new PolicyCompulsory();
            policyCompulsory.setId(id);
            policyCompulsory.setBeginDate(beginDate);
            policyCompulsory.setEndDate(endDate);
            policyCompulsory.setOrderId(orderId);
            policyCompulsory.setPremium(premium);
            policyCompulsory.setPolicyNo(policyNo);
            policyCompulsory.setPstate(pstate);
            return policyCompulsory;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2PolicyCompulsory"+e.toString());
            return null;
        }
    }

    /**
     * 解析Json 车险方案列表
     */
    private static List<Program> getProgramList(JSONObject json, String name) {
        // json must not be null: this check runs outside the try, so a null argument throws
        // NullPointerException to the caller instead of returning null.
        if (json.isNull(name)) return null;
        try {
            JSONArray jsonArray = json.getJSONArray(name);
            int length = jsonArray.length();
            // An empty array returns null, the same result as a missing key, so callers cannot
            // tell the two apart.
            if (length == 0)
                return null;
            List<Program> programList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // An element that is not a JSON object throws on the cast, and the catch returns
                // null for the whole list.
                JSONObject temp = (JSONObject) jsonArray.get(i);
                Program programInfo = getProgramInfo(temp);
                if (programInfo != null)
                    programList.add(programInfo);
            }
            return programList;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2OrderInfo Json解析车险方案列表出错" + e.toString());
            return null;
        }
    }

    /**
     * 获取Json车险方案
     */
    private static Program getProgramInfo(JSONObject data) {
        // Reads "premium" as a String for Program, unlike the double premiums read for orders and
        // policies.
        if (data != null) {
            String rationName = JsonUtils.getStringFromJson(data, "rationName");
            String premium = JsonUtils.getStringFromJson(data, "premium");
            Program program = new Program();
            program.setPremium(premium);
            program.setRationName(rationName);
            return program;
        }
        return null;
    }
}
