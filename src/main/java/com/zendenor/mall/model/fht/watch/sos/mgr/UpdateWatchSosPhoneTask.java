/*
 * Builds and posts a JSON request that saves a comma-separated SOS phone string for the current
 * device's terminal, and reports the outcome as a Boolean. A caller must set the phone string with
 * setSosPhone before executing, because initParams reads that field when it builds the body.
 */
package com.zendenor.mall.model.fht.watch.sos.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class UpdateWatchSosPhoneTask extends OkHttpPostJsonTask<Boolean> {

    /**
     * Sent as sosPhone in the body; stays null until setSosPhone is called.
     */
    private String sosPhone;

    public void setSosPhone(String sosPhone) {
        this.sosPhone = sosPhone;
    }

    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject object = new JSONObject();
            // With no logged-in user, the empty object is returned, so no token, phone or terminal
            // ID is sent.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("添加儿童手表紧急号码数据失败 token null");
                return object;
            }
            object.put("token", FhtLoginHelper.INSTANCE.getToken());
            object.put("sosPhone", sosPhone);
            object.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
            return object;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("CompanyUserGetCarListTask " + e.toString());
        }
        return jsonObject;
    }

    @Override
    protected Boolean parseResponse(JSONObject jsonObj) {
        // Only result code 0 counts as success; any other code gives false.
        return getResCode() == 0;
    }

    @Override
    protected String initAction() {
        return "https://api.watchservice.example/ims/sys/childrenwatch/tokenCheck/updateCWDevice.shtml";
    }
}
