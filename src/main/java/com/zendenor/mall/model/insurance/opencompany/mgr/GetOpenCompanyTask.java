/*
 * Requests the insurance companies available in one area and turns the reply into OpenCompany
 * objects. The caller sets areaId; the base task then posts the JSON from initParams to the
 * address from initAction. parseResponse hands the reply's "data" array to Json2OpenCompany.
 */
package com.zendenor.mall.model.insurance.opencompany.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.insurance.opencompany.vo.OpenCompany;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetOpenCompanyTask extends OkHttpFhtPostJsonTask<List<OpenCompany>> {
    private String areaId;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * If areaId was never set, JSONObject.put with a null value drops the key, so an empty object
     * is sent.
     */
    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();
            params.put("areaId", areaId);
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://api.insurance.example/manager/sys/pointExchangeRate/phone/getInsuranceCompany";
    }

    /**
     * Returns null for a missing response, an absent or JSON-null "data" field, or any parse
     * error. An empty array also yields null, through Json2OpenCompany.
     */
    @Override
    protected List<OpenCompany> parseResponse(JSONObject response) {
        try {
            if (null == response)
                return null;
            if (response.isNull("data"))
                return null;
            JSONArray data = response.getJSONArray("data");
            return Json2OpenCompany.json2OpenCompanyList(data);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("GetOpenCompanyTask 解析已开通保险公司列表出错" + e.toString());
        }
        return null;
    }
}
