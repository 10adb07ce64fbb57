/*
 * Posts a licence number to the vehicle-info endpoint and turns the "data" object of the reply
 * into a CarTempInfo through Json2CarInfo. The base task calls initParams for the request body,
 * initAction for the URL and parseResponse for the reply.
 */
package com.zendenor.mall.model.insurance.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.insurance.vo.CarTempInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class QueryCarInfoTask extends OkHttpFhtPostJsonTask<CarTempInfo> {
    private String licenseNo;

    /**
     * Must be set before the task builds its request; otherwise initParams sends an empty body.
     */
    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // An empty or null licence number is only logged, and the request still goes out with
            // an empty JSON object.
            if (TextUtils.isEmpty(licenseNo)) {
                LogUtils.e("查询车辆详情失败  licenseNo null");
                return jsonObject;
            }
            // The licence number is upper-cased so that lowercase user input reaches the server in
            // one consistent form.
            jsonObject.put("licenseNo", licenseNo.toUpperCase());
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }


    @Override
    protected CarTempInfo parseResponse(JSONObject jsonObject) {
        // A null reply, or one without a usable "data" object, yields null, and so does any
        // exception thrown while converting it.
        if (jsonObject != null && !jsonObject.isNull("data")) {
            JSONObject dataObject = null;
            try {
                dataObject = jsonObject.getJSONObject("data");
                return Json2CarInfo.json2CarTempInfo(dataObject);
            } catch (Exception e) {
                LogUtils.v("QueryCarInfoTask error" + e.toString());
                CrashReport.postCatchedException(e);
            }
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://bx.autoshop.example/manager/sys/vehicle/getVehicleInfo.shtml";
    }

}
