/*
 * Turns a server response into a list of Program plans, reading only each entry's name and
 * premium. Any parse error is reported to Bugly, printed and logged, and the method then returns
 * null instead of throwing.
 */
package com.zendenor.mall.model.insurance.policy.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.insurance.program.vo.Program;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json转换工具
 */
public class Json2Business {
    /**
     * 解析Json 组合保价方案列表
     */
    public static List<Program> getProgramList(JSONObject data) {
        try {
            // Expects the shape {"data":{"orderRiskVoList":[...]}}. It returns null, not an empty
            // list, when the input is null, "data" or the list is missing or null, or the list has
            // no entries.
            if (data == null || data.isNull("data"))
                return null;
            JSONObject dataJson = data.getJSONObject("data");
            if (dataJson.isNull("orderRiskVoList"))
                return null;
            JSONArray jsonArray = dataJson.getJSONArray("orderRiskVoList");
            int length = jsonArray.length();
            if (length == 0)
                return null;
            List<Program> programList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // A list element that is not a JSON object fails this cast, and the catch then
                // discards the whole list rather than skipping that element.
                JSONObject temp = (JSONObject) jsonArray.get(i);
                Program programInfo = getProgramInfo(temp);
                if (programInfo != null)
                    programList.add(programInfo);
            }
            return programList;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2Business Json出错" + e.toString());
            return null;
        }
    }


    /**
     * Copies "rationName" and "premium" as Strings into a new Program. The premium is not parsed
     * as a number here.
     */
    private static Program getProgramInfo(JSONObject data) {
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
