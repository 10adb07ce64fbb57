/*
 * Builds the JSON body for a request that sets the guardian phone number of the current watch
 * terminal, and treats a response code of zero as success. Call setWardPhone before the request
 * parameters are built, because initParams reads the field at that moment.
 */
package com.zendenor.mall.model.fht.watch.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 更新设备数据
 */
public class UpdateWatchWardPhoneTask extends OkHttpPostJsonTask<Boolean> {

    //监护号码
    private String wardPhone;

    public void setWardPhone(String wardPhone) {
        this.wardPhone = wardPhone;
    }

    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            // With no logged-in user the method returns the new, still-empty object, so no token,
            // phone or terminal id is sent.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("更新监护号码数据失败 token " + null);
                return params;
            }
            params.put("token", FhtLoginHelper.INSTANCE.getToken());
            params.put("wardPhone", wardPhone);
            params.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
            return params;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("CompanyUserGetCarListTask " + e.toString());
        }
        // Reached only when a put or helper call throws; the caller then gets an empty object.
        return jsonObject;
    }

    @Override
    protected Boolean parseResponse(JSONObject resData) {
        // The response body is not read; only the result code held by the base task decides true
        // or false.
        return getResCode() == 0;
    }

    @Override
    protected String initAction() {
        return "https://service.example/ims/sys/childrenwatch/tokenCheck/updateCWDevice.shtml";
    }


}
