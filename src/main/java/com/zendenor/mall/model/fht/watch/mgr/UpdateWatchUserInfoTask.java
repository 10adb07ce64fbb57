/*
 * Sends a new device name and sex for the bound watch, with the token and terminal ID, and reports
 * whether the server accepted them. Both values should be set before the request builds its
 * parameters.
 */
package com.zendenor.mall.model.fht.watch.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class UpdateWatchUserInfoTask extends OkHttpPostJsonTask<Boolean> {
    private String deviceName;
    private String sex;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    protected JSONObject initParams() {
        JSONObject params = new JSONObject();
        try {
            // When logged out the parameters are empty; an error while building gives a fresh
            // empty object.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                params.put("token", FhtLoginHelper.INSTANCE.getToken());
            } else {
                LogUtils.e("更新手表用户资料数据失败 token null");
                return params;
            }
            // JSONObject.put with a null value removes the key, so a name or sex that was never
            // set is left out of the request.
            params.put("deviceName", deviceName);
            params.put("sex", sex);
            params.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("CompanyUserGetCarListTask " + e.toString());
            return new JSONObject();
        }
        return params;
    }

    @Override
    protected Boolean parseResponse(JSONObject responseJson) {
        // Success means a result code of 0 from the base task; the response body is not read.
        boolean resultCode = getResCode() == 0 ? true : false;
        return resultCode;
    }

    @Override
    protected String initAction() {
        return "https://service.example/ims/sys/childrenwatch/tokenCheck/updateCWDevice.shtml";
    }
}
