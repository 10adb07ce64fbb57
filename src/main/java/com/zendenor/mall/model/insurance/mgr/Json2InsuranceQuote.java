/*
 * Turns a premium-calculation JSON response into an InsuranceQuote, including its list of
 * recommended insurance items. json2PremiumCalculation copies the scalar fields first and then
 * calls getProgramList on the "recommendKindVoList" array. getProgramList calls getProgramInfo
 * once for each array element. Each method catches its own parse failures, reports them to the
 * crash reporter and returns null, so a bad item list leaves the quote without programs rather
 * than losing the whole quote.
 */
package com.zendenor.mall.model.insurance.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.insurance.program.vo.Program;
import com.zendenor.mall.model.insurance.vo.InsuranceQuote;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2InsuranceQuote {

    /**
     * Returns null only when something outside getProgramList throws, for example when jsonObject
     * itself is null, because toString on the next lines then fails inside the try.
     */
    static InsuranceQuote json2PremiumCalculation(JSONObject jsonObject) {
        try {
            InsuranceQuote insuranceQuote = new InsuranceQuote();
            // The raw response text is stored before any field is read, so the quote keeps the
            // server's original payload alongside the parsed values.
            insuranceQuote.setResponeResult(jsonObject.toString());

            String bname = JsonUtils.getStringFromJson(jsonObject, "bname");
            String companyMark = JsonUtils.getStringFromJson(jsonObject, "companyMark");
            String companyName = JsonUtils.getStringFromJson(jsonObject, "companyName");
            String licenseNo = JsonUtils.getStringFromJson(jsonObject, "licenseNo");
            String licenseType = JsonUtils.getStringFromJson(jsonObject, "licenseType");
            String platModelName = JsonUtils.getStringFromJson(jsonObject, "platModelName");
            String quotationNo = JsonUtils.getStringFromJson(jsonObject, "quotationNo");
            String remark = JsonUtils.getStringFromJson(jsonObject, "remark");
            String resultCode = JsonUtils.getStringFromJson(jsonObject, "resultCode");
            String vbusinessInsuranceDateEx = JsonUtils.getStringFromJson(jsonObject, "vbusinessInsuranceDateEx");
            String vbusinessInsuranceEndDateEx = JsonUtils.getStringFromJson(jsonObject, "vbusinessInsuranceEndDateEx");
            String vtrafficInsuranceDateEx = JsonUtils.getStringFromJson(jsonObject, "vtrafficInsuranceDateEx");
            String vtrafficInsuranceEndDateEx = JsonUtils.getStringFromJson(jsonObject, "vtrafficInsuranceEndDateEx");
            // Quote-level money values are read as doubles here, while the per-item premium in
            // getProgramInfo is kept as a String.
            double premium = JsonUtils.getDoubleFromJson(jsonObject, "premium");
            double vehicleVesselTax = JsonUtils.getDoubleFromJson(jsonObject, "vehicleVesselTax");
            double vbusinessPremium = JsonUtils.getDoubleFromJson(jsonObject, "vbusinessPremium");
            double vtrafficPremium = JsonUtils.getDoubleFromJson(jsonObject, "vtrafficPremium");
            String isVtrafficInsurance = JsonUtils.getStringFromJson(jsonObject, "isVtrafficInsurance");


            insuranceQuote.setBname(bname);
            insuranceQuote.setCompanyMark(companyMark);
            insuranceQuote.setCompanyName(companyName);
            insuranceQuote.setLicenseNo(licenseNo);
            insuranceQuote.setLicenseType(licenseType);
            insuranceQuote.setPlatModelName(platModelName);
            insuranceQuote.setQuotationNo(quotationNo);
            insuranceQuote.setRemark(remark);
            insuranceQuote.setResultCode(resultCode);
            insuranceQuote.setVbusinessInsuranceDateEx(vbusinessInsuranceDateEx);
            insuranceQuote.setVbusinessInsuranceEndDateEx(vbusinessInsuranceEndDateEx);
            insuranceQuote.setVtrafficInsuranceDateEx(vtrafficInsuranceDateEx);
            insuranceQuote.setVtrafficInsuranceEndDateEx(vtrafficInsuranceEndDateEx);
            insuranceQuote.setPremium(premium);
            insuranceQuote.setVehicleVesselTax(vehicleVesselTax);
            insuranceQuote.setVbusinessPremium(vbusinessPremium);
            insuranceQuote.setVtrafficPremium(vtrafficPremium);
            // The traffic total is derived, not read from the JSON: with a vehicleVesselTax of 300
            // and a vtrafficPremium of 950 it becomes 1250.
            insuranceQuote.setVtrafficPremiumTotal(vehicleVesselTax + vtrafficPremium);
            insuranceQuote.setIsVtrafficInsurance(isVtrafficInsurance);
            // A null list here can mean the key was absent or null, the array was empty, or an
            // element failed to parse; the quote is returned either way.
            insuranceQuote.setProgramList(getProgramList(jsonObject, "recommendKindVoList"));

            return insuranceQuote;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("json2PremiumCalculation 出错" + e.toString());
            return null;
        }
    }

    /**
     * Returns null rather than an empty list for a missing key, a JSON null or an empty array, so
     * callers must null-check before iterating.
     */
    private static List<Program> getProgramList(JSONObject jsonObject, String name) {
        if (jsonObject.isNull(name)) {
            return null;
        }
        try {
            // getJSONArray throws if the value is not an array, and the catch below then turns
            // that into a null list.
            JSONArray jsonArray = jsonObject.getJSONArray(name);
            int size = jsonArray.length();
            if (size == 0) {
                return null;
            }
            List<Program> programList = new ArrayList<Program>();
            for (int i = 0; i < size; i++) {
                // The cast throws ClassCastException for any element that is not a JSON object,
                // including a JSON null, and that one element discards the whole list through the
                // catch.
                Program program = getProgramInfo((JSONObject) jsonArray.get(i));
                // A null from getProgramInfo is skipped, so the list can be shorter than the array
                // but never holds null entries.
                if (program != null) {
                    programList.add(program);
                }
            }
            return programList;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2InsuranceQuote Json解析车险方案列表出错" + e.toString());
            return null;
        }
    }

    /**
     * Copies one recommended-item object field by field into a Program, returning null only when
     * given a null object.
     */
    private static Program getProgramInfo(JSONObject object) {
        if (object != null) {
            String isInsure = JsonUtils.getStringFromJson(object, "isInsure");
            String cdate = JsonUtils.getStringFromJson(object, "cdate");
            String cuser = JsonUtils.getStringFromJson(object, "cuser");
            String factor5 = JsonUtils.getStringFromJson(object, "factor5");
            // id and mid are read as longs, while every other field of the item is carried as
            // text.
            long id = JsonUtils.getLongFromJson(object, "id");
            String isSuminsured = JsonUtils.getStringFromJson(object, "isSuminsured");
            String isValid = JsonUtils.getStringFromJson(object, "isValid");
            String kindCode = JsonUtils.getStringFromJson(object, "kindCode");
            String kindSign = JsonUtils.getStringFromJson(object, "kindSign");
            long mid = JsonUtils.getLongFromJson(object, "mid");
            String nonDeductible = JsonUtils.getStringFromJson(object, "nonDeductible");
            String rationName = JsonUtils.getStringFromJson(object, "rationName");
            String riskCode = JsonUtils.getStringFromJson(object, "riskCode");
            String udate = JsonUtils.getStringFromJson(object, "udate");
            String riskName = JsonUtils.getStringFromJson(object, "riskName");
            String uuser = JsonUtils.getStringFromJson(object, "uuser");
            String valueType = JsonUtils.getStringFromJson(object, "valueType");
            String premium = JsonUtils.getStringFromJson(object, "premium");

            Program program = new Program();
            program.setCdate(cdate);
            program.setCuser(cuser);
            program.setFactor5(factor5);
            program.setId(id);
            program.setIsInsure(isInsure);
            program.setIsSuminsured(isSuminsured);
            program.setIsValid(isValid);
            program.setKindCode(kindCode);
            program.setKindSign(kindSign);
            program.setMid(mid);
            program.setNonDeductible(nonDeductible);
            program.setRationName(rationName);
            program.setRiskCode(riskCode);
            program.setUdate(udate);
            program.setRiskName(riskName);
            program.setUuser(uuser);
            program.setValueType(valueType);
            program.setPremium(premium);
            return program;
        }
        return null;
    }
}
