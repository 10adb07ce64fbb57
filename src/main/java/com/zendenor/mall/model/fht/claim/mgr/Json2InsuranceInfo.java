/*
 * Turns the insurance-info reply into an InsuranceInfo, reading every field from the nested "data"
 * object. It returns null when the reply is null, when "data" is missing or JSON null, or when any
 * step throws, so callers must check for null. Fields are read through JsonUtils helpers and
 * copied one-to-one onto setters, so a new field needs both a read here and a matching setter call
 * below.
 */
package com.zendenor.mall.model.fht.claim.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.claim.vo.InsuranceInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2InsuranceInfo {
    public static InsuranceInfo json2InsuranceInfo(JSONObject jsonObject) {
        // isNull is true both when "data" is absent and when it holds JSON null, so both cases
        // return null before the try block.
        if (jsonObject == null || jsonObject.isNull("data")) {
            return null;
        }
        try {
            // getJSONObject throws if "data" is present but not an object (for example a string),
            // which lands in the catch and yields null.
            JSONObject jsonData = jsonObject.getJSONObject("data");
            String address = JsonUtils.getStringFromJson(jsonData, "address");
            String appCode = JsonUtils.getStringFromJson(jsonData, "appCode");
            String areaId = JsonUtils.getStringFromJson(jsonData, "areaId");
            String areaName = JsonUtils.getStringFromJson(jsonData, "areaName");
            String createTime = JsonUtils.getStringFromJson(jsonData, "createTime");
            boolean del = JsonUtils.getBooleanFromJson(jsonData, "del");
            String describe = JsonUtils.getStringFromJson(jsonData, "describe");
            int id = JsonUtils.getIntFromJson(jsonData, "id");
            String insurenceName = JsonUtils.getStringFromJson(jsonData, "insurenceName");
            String oldRandom = JsonUtils.getStringFromJson(jsonData, "oldRandom");
            String oldToken = JsonUtils.getStringFromJson(jsonData, "oldToken");
            String phone = JsonUtils.getStringFromJson(jsonData, "phone");
            String random = JsonUtils.getStringFromJson(jsonData, "random");
            String securityNum = JsonUtils.getStringFromJson(jsonData, "securityNum");
            String systemSign = JsonUtils.getStringFromJson(jsonData, "systemSign");
            String updateTime = JsonUtils.getStringFromJson(jsonData, "updateTime");

            InsuranceInfo insuranceInfo = new InsuranceInfo();
            insuranceInfo.setAddress(address);
            insuranceInfo.setAppCode(appCode);
            insuranceInfo.setAreaId(areaId);
            insuranceInfo.setAreaName(areaName);
            insuranceInfo.setCreateTime(createTime);
            insuranceInfo.setDel(del);
            insuranceInfo.setDescribe(describe);
            insuranceInfo.setId(id);
            insuranceInfo.setInsurenceName(insurenceName);
            insuranceInfo.setOldRandom(oldRandom);
            insuranceInfo.setOldToken(oldToken);
            insuranceInfo.setPhone(phone);
            insuranceInfo.setRandom(random);
            insuranceInfo.setSecurityNum(securityNum);
            insuranceInfo.setSystemSign(systemSign);
            insuranceInfo.setUpdateTime(updateTime);
            return insuranceInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.v("json2InsuranceInfo Json解析出错" + e.toString());
            CrashReport.postCatchedException(e);
        }
        // Reached only after an exception, which has already been printed, logged and sent to the
        // crash reporter.
        return null;
    }
}
