/*
 * Fetches the list of areas where insurance can be bought and parses the reply's "data" array into
 * OpenCity objects through Json2OpenCityList. The request needs no parameters, so the body is an
 * empty JSON object.
 */
package com.zendenor.mall.model.insurance.opencity.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.insurance.opencity.vo.OpenCity;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

public class GetOpenCityTask extends OkHttpFhtPostJsonTask<List<OpenCity>> {
    @Override
    protected JSONObject initParams() {
        try {
            // No filter fields are put in the body, so the server receives an empty object.
            JSONObject jsonObject = new JSONObject();
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected List<OpenCity> parseResponse(JSONObject jsonObject) {
        try {
            // A null reply or a missing or JSON-null "data" gives null; an empty array also gives
            // null, because json2CityList returns null for size zero.
            if (jsonObject != null && !jsonObject.isNull("data")) {
                return Json2OpenCityList.json2CityList(jsonObject.getJSONArray("data"));
            }
            return null;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.v("Json2OpenCityList 解析已开通城市列表出错" + e.toString());
            return null;
        }    }

    @Override
    protected String initAction() {
        return "https://bx.autoshop.example/manager/sys/pointExchangeRate/phone/getInsurableArea.shtml";
    }
}
