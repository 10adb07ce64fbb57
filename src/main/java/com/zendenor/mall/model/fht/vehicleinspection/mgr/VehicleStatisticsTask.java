/*
 * Requests vehicle-inspection totals. initParams builds a body holding only the app code,
 * initAction names the fixed endpoint, and parseResponse hands the result object to
 * Json2CarAnnualInspectionStatistics to build an AnnualInspectionStatistics.
 */
package com.zendenor.mall.model.fht.vehicleinspection.mgr;

import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.AnnualInspectionStatistics;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class VehicleStatisticsTask extends OkHttpFhtPostJsonTask<AnnualInspectionStatistics> {

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appCode", "android");
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the body is printed, sent to the crash reporter and turned
            // into a null body rather than thrown.
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected AnnualInspectionStatistics parseResponse(JSONObject resultJsonObj) {
        return Json2CarAnnualInspectionStatistics.json2CarAnnualInspectionStatistics(resultJsonObj);
    }

    @Override
    protected String initAction() {
        return "https://service.example/ims/sys/vehicleExamined/phone/total.shtml";
    }
}
