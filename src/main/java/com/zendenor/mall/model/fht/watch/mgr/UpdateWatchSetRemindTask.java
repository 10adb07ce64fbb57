/*
 * Sends the downDeviceRemind, sosRemind and lowPowerRemind values from a DeviceWatchInfo, together
 * with the token and terminal ID, and reports success as a Boolean. setDeviceWatchInfo must be
 * called before the request builds its parameters.
 */
package com.zendenor.mall.model.fht.watch.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.fht.device.vo.DeviceWatchInfo;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class UpdateWatchSetRemindTask extends OkHttpPostJsonTask<Boolean>{
    private DeviceWatchInfo deviceWatchInfo;

    public void setDeviceWatchInfo(DeviceWatchInfo deviceWatchInfo) {
        this.deviceWatchInfo = deviceWatchInfo;
    }

    @Override
    protected JSONObject initParams() {
        JSONObject params = new JSONObject();
        try {
            // Unless the user is logged in and deviceWatchInfo is set, nothing is added and the
            // empty object is returned.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin() && deviceWatchInfo != null) {
                params.put("token", FhtLoginHelper.INSTANCE.getToken());
                params.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
                params.put("downDeviceRemind",deviceWatchInfo.getDownDeviceRemind());
                params.put("sosRemind",deviceWatchInfo.getSosRemind());
                params.put("lowPowerRemind",deviceWatchInfo.getLowPowerRemind());
            } else {
                LogUtils.e("更新手表提醒数据失败 token null");
                return params;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("CompanyUserGetCarListTask " + e.toString());
            // Unlike the fetch tasks, a failure here returns an empty object, not null.
            return new JSONObject();
        }
        return params;
    }

    @Override
    protected Boolean parseResponse(JSONObject responseJson) {
        // The body is ignored; the result is true only when the base task's result code is 0.
        boolean resultCode = getResCode() == 0;
        return resultCode;
    }

    @Override
    protected String initAction() {
        return "https://service.example/ims/sys/childrenwatch/tokenCheck/updateCWDevice.shtml";
    }
}
