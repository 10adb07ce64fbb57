/*
 * Fetches the logged-in user's own vehicle trials in one request. initParams adds the login token
 * and asks for page 1 with a limit of 10000, so a single large page is loaded instead of paging.
 * parseResponse takes the data object from the response and passes it to
 * Json2CarAnnualInspectionTrialList to build the list.
 */
package com.zendenor.mall.model.fht.vehicleinspection.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleTrial;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

public class VehicleTrialMyListTask extends OkHttpFhtPostJsonTask<List<VehicleTrial>> {

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Without a login the body stays empty, with no token, page or limit fields.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("获取车辆代审失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("appCode", "android");

            int currentPage = 1;
            jsonObject.put("page", currentPage);

            int pageSize = 10000;
            jsonObject.put("limit", pageSize);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected List<VehicleTrial> parseResponse(JSONObject resultJsonObj) {
        // A missing data field, or one holding JSON null, yields a null list.
        if (resultJsonObj == null || resultJsonObj.isNull("data")) {
            return null;
        }

        JSONObject jsonObject = null;
        try {
            // If data is not an object, the error is only logged, and null is passed on to the
            // converter.
            jsonObject = resultJsonObj.getJSONObject("data");
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return Json2CarAnnualInspectionTrialList.json2CarAnnualInspectionTrialList(jsonObject);
    }

    @Override
    protected String initAction() {
        return "https://service.example/ims/sys/vehicleExamined/phone/tokenCheck/showOwnerVehicleTrial.shtml";
    }
}
