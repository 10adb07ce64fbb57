/*
 * Converts a JSON array of company objects into OpenCompany instances. It maps companyMark to the
 * mark, insuranceCompanyName to the company name, and logoImg to the logo.
 */
package com.zendenor.mall.model.insurance.opencompany.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.insurance.opencompany.vo.OpenCompany;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2OpenCompany {
    /**
     * Returns null rather than an empty list when the array is empty or when anything throws. For
     * example, an element that is not a JSONObject fails the cast. One bad element discards the
     * whole list, so callers must check for null.
     */
    public static List<OpenCompany> json2OpenCompanyList(JSONArray data) {
        try {
            int count = data.length();
            if (count == 0) return null;
            List<OpenCompany> openCompanyList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                JSONObject openCompanyObject = (JSONObject) data.get(i);
                if (null == openCompanyObject)
                    continue;
                String companyMark = JsonUtils.getStringFromJson(openCompanyObject, "companyMark");
                String insuranceCompanyName = JsonUtils.getStringFromJson(openCompanyObject, "insuranceCompanyName");
                String logoImg = JsonUtils.getStringFromJson(openCompanyObject, "logoImg");
                OpenCompany openCompany = new OpenCompany();
                openCompany.setCompanyMark(companyMark);
                openCompany.setCompanyName(insuranceCompanyName);
                openCompany.setLogo(logoImg);
                openCompanyList.add(openCompany);
            }
            return openCompanyList;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2OpenCompany 解析已开通保险公司列表出错" + e.toString());
        }
        return null;
    }
}
