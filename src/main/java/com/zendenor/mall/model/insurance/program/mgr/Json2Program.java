/*
 * Turns the server's insurance-program JSON into ProgramAll: one entry point reads four named
 * arrays, each array element becomes a Program, and each Program's selectOptionList becomes its
 * ProgramOption list. Parsing errors inside an array are reported to the crash reporter and
 * logged, and then that whole list is returned or stored as null instead of the error being
 * thrown. Missing keys and empty arrays also yield null lists, so callers must treat null and
 * empty alike.
 */
package com.zendenor.mall.model.insurance.program.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.insurance.program.vo.Program;
import com.zendenor.mall.model.insurance.program.vo.ProgramAll;
import com.zendenor.mall.model.insurance.program.vo.ProgramOption;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析JSON各类保险信息
 */
public class Json2Program {
    /**
     * 解析 保险方案JSON
     */
    static ProgramAll json2InsuranceProgramAll(JSONObject jsonObject) {
        // Each of the four lists is parsed on its own, so a failure under one key leaves the
        // others intact; the keys "diy", "firstChoise" and "recommend" feed the optional,
        // preferred and recommended lists.
        ProgramAll programAll = new ProgramAll();
        programAll.setOptionalList(getProgramList(jsonObject, "diy"));
        programAll.setPreferredList(getProgramList(jsonObject, "firstChoise"));
        programAll.setRecommendList(getProgramList(jsonObject, "recommend"));
        programAll.setAllProgramList(getProgramList(jsonObject, "all"));
        return programAll;
    }

    /**
     * 获取保险方案列表
     */
    private static List<Program> getProgramList(JSONObject jsonObject, String key) {
        // isNull is true both for an absent key and for a JSON null, so either case yields null
        // rather than an empty list.
        if (jsonObject.isNull(key)) {
            return null;
        }
        List<Program> programList = null;
        try {
            JSONArray jsonArray = jsonObject.getJSONArray(key);
            int size = jsonArray.length();
            if (size == 0) {
                return null;
            }
            programList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // A non-object element makes this cast throw, which drops to the catch and
                // discards the whole list, including programs already parsed.
                JSONObject program = (JSONObject) jsonArray.get(i);
                Program p = getProgramInfo(program);
                if (p != null) {
                    programList.add(p);
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("insuranceProgramList Json解析车险方案列表出错" + e.toString());
            return null;
        }
        return programList;
    }

    /**
     * 获取保险方案详情
     */
    private static Program getProgramInfo(JSONObject program) {
        if (program != null) {
            // Every field is read through JsonUtils by key; only id and mid are read as longs, the
            // rest as strings.
            String isInsure = JsonUtils.getStringFromJson(program, "isInsure");
            String cdate = JsonUtils.getStringFromJson(program, "cdate");
            String subKindCode = JsonUtils.getStringFromJson(program, "subKindCode");
            String cuser = JsonUtils.getStringFromJson(program, "cuser");
            String factor5 = JsonUtils.getStringFromJson(program, "factor5");
            long id = JsonUtils.getLongFromJson(program, "id");
            String isSuminsured = JsonUtils.getStringFromJson(program, "isSuminsured");
            String isValid = JsonUtils.getStringFromJson(program, "isValid");
            String kindCode = JsonUtils.getStringFromJson(program, "kindCode");
            String kindSign = JsonUtils.getStringFromJson(program, "kindSign");
            long mid = JsonUtils.getLongFromJson(program, "mid");
            String nonDeductible = JsonUtils.getStringFromJson(program, "nonDeductible");
            String rationName = JsonUtils.getStringFromJson(program, "rationName");
            String riskCode = JsonUtils.getStringFromJson(program, "riskCode");
            String udate = JsonUtils.getStringFromJson(program, "udate");
            String riskName = JsonUtils.getStringFromJson(program, "riskName");
            String uuser = JsonUtils.getStringFromJson(program, "uuser");
            String valueType = JsonUtils.getStringFromJson(program, "valueType");

            Program insuranceProgram = new Program();
            insuranceProgram.setCdate(cdate);
            insuranceProgram.setCuser(cuser);
            insuranceProgram.setSubKindCode(subKindCode);
            insuranceProgram.setFactor5(factor5);
            insuranceProgram.setId(id);
            insuranceProgram.setIsInsure(isInsure);
            insuranceProgram.setIsSuminsured(isSuminsured);
            insuranceProgram.setIsValid(isValid);
            insuranceProgram.setKindCode(kindCode);
            insuranceProgram.setKindSign(kindSign);
            // The deductible flag is derived rather than read: an empty or null subKindCode gives
            // false, and any other value gives true.
            insuranceProgram.setHasDeductible(!TextUtils.isEmpty(subKindCode));//是否有不计免赔
            insuranceProgram.setMid(mid);

            insuranceProgram.setNonDeductible(nonDeductible);
            insuranceProgram.setRationName(rationName);
            insuranceProgram.setRiskCode(riskCode);
            insuranceProgram.setUdate(udate);
            insuranceProgram.setRiskName(riskName);
            insuranceProgram.setUuser(uuser);
            insuranceProgram.setValueType(valueType);
            // Fills the option list and the default option on insuranceProgram in place; it
            // returns nothing.
            getProgramOptionList(insuranceProgram, program);

            return insuranceProgram;
        }
        return null;
    }

    /**
     * 获取选项列表
     */
    private static void getProgramOptionList(Program insuranceProgram, JSONObject program) {
        // An absent, null or empty selectOptionList leaves the program with a null option list and
        // no default option set here.
        if (program.isNull("selectOptionList")) {
            insuranceProgram.setOptionList(null);
            return;
        }
        List<ProgramOption> optionList = null;
        try {
            JSONArray jsonArray = program.getJSONArray("selectOptionList");
            int size = jsonArray.length();
            if (size == 0) {
                insuranceProgram.setOptionList(null);
                return;
            }
            optionList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                JSONObject option = (JSONObject) jsonArray.get(i);

                ProgramOption insuranceProgramOption = getProgramOption(option);
                if (insuranceProgramOption != null) {
                    // The first parsed option becomes the program's preselected option; if index 0
                    // yields null, no default is set even when later options exist.
                    if (i == 0) {
                        insuranceProgram.setInsuranceProgramOption(insuranceProgramOption);
                    }

                    optionList.add(insuranceProgramOption);
                }
            }
            // After the parsed options, a code "0" entry labelled as not insuring is always
            // appended, so a non-null option list has at least one entry; with two parsed options
            // the list holds three.
            optionList.add(new ProgramOption("0", "不投保"));
            insuranceProgram.setOptionList(optionList);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("insuranceProgramList Json解析车险方案列表出错" + e.toString());
            // On failure the list is set to null, but a default option set before the exception
            // stays on the program.
            insuranceProgram.setOptionList(null);
        }
    }

    /**
     * 获取单个方案选项
     */
    private static ProgramOption getProgramOption(JSONObject programOption) {
        // Only codeCode and codeName are taken; any other keys in the option object are ignored.
        if (programOption != null) {
            String codeCode = JsonUtils.getStringFromJson(programOption, "codeCode");
            String codeName = JsonUtils.getStringFromJson(programOption, "codeName");

            ProgramOption insuranceProgramOption = new ProgramOption();
            insuranceProgramOption.setCodeCode(codeCode);
            insuranceProgramOption.setCodeName(codeName);

            return insuranceProgramOption;
        }
        return null;
    }
}
