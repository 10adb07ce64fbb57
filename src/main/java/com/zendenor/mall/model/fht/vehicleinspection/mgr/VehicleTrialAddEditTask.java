/*
 * Sends one VehicleTrial to the server as either an update or a new record. setVehicleTrial must
 * be called first, because initAction and initParams both read that field. Both treat a nonzero id
 * as an existing record, so the chosen endpoint and the presence of the id key agree.
 * parseResponse ignores the body and reports success only when getResCode() is 0.
 */
package com.zendenor.mall.model.fht.vehicleinspection.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.fht.vehicleinspection.vo.VehicleTrial;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class VehicleTrialAddEditTask extends OkHttpFhtPostJsonTask<Boolean> {
    private VehicleTrial vehicleTrial;

    public void setVehicleTrial(VehicleTrial vehicleTrial) {
        this.vehicleTrial = vehicleTrial;
    }

    @Override
    protected String initAction() {
        if (vehicleTrial == null) {
            return null;
        }

        // An id of 0 marks an unsaved trial, so it goes to the add endpoint, while an id such as
        // 15 goes to the update endpoint.
        if (vehicleTrial.getId() != 0) {
            return "https://service.example/ims/sys/vehicleExamined/phone/tokenCheck/updateVehicleTrial.shtml";
        }
        return "https://service.example/ims/sys/vehicleExamined/phone/tokenCheck/addVehicleTrial.shtml";
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jsonObject = new JSONObject();
            // When no user is logged in or no trial is set, an empty body is returned instead of
            // null, so the request carries no token and no fields.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin() || vehicleTrial == null) {
                LogUtils.e("修改车辆代审失败 token null");
                return jsonObject;
            }
            jsonObject.put("token", FhtLoginHelper.INSTANCE.getToken());
            jsonObject.put("appCode", "android");

            // The id key is sent only for updates, matching the endpoint choice in initAction.
            if (vehicleTrial.getId() != 0) {
                jsonObject.put("id", vehicleTrial.getId());
            }
            jsonObject.put("userName", vehicleTrial.getUserName());
            jsonObject.put("sex", vehicleTrial.getSex());
            jsonObject.put("phone", vehicleTrial.getPhone());
            jsonObject.put("vehicleTypeId", vehicleTrial.getVehicleTypeId());
            jsonObject.put("vehicleTypeName", vehicleTrial.getVehicleTypeName());
            jsonObject.put("trialScopeID", vehicleTrial.getTrialScopeID());
            jsonObject.put("trialScope", vehicleTrial.getTrialScope());
            jsonObject.put("state", vehicleTrial.getState());
            jsonObject.put("describe", vehicleTrial.getDescribe());
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            return null;
        }
    }

    @Override
    protected Boolean parseResponse(JSONObject resultJsonObj) {
        return getResCode() == 0;
    }
}
