/*
 * Sends an encoded alarm-clock string for the current watch to the server and reports whether the
 * server accepted it. The caller sets the value with setClock before the task builds its
 * parameters. The parameters also carry the login token and terminal id from the helper
 * singletons, and a result code of 0 means success.
 */
package com.zendenor.mall.model.fht.watch.alarmclock.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 修改儿童手表闹钟
 */

public class UpdateWatchAlarmClockTask extends OkHttpPostJsonTask<Boolean> {

    private String clock;

    public void setClock(String clock) {
        this.clock = clock;
    }//闹钟

    @Override
    protected String initAction() {
        return "https://api.mall.example/ims/sys/childrenwatch/tokenCheck/updateCWDevice.shtml";
    }

    @Override
    protected JSONObject initParams() {
        JSONObject emptyParams = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            // Without a logged-in user the request goes out with an empty JSON object.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("添加儿童手表紧急号码数据失败 token null");
                return params;
            }
            params.put("token", FhtLoginHelper.INSTANCE.getToken());
            params.put("clock", clock);
            params.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
            return params;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("CompanyUserGetCarListTask " + e.toString());
            return emptyParams;
        }
    }

    @Override
    protected Boolean parseResponse(JSONObject serverResponseJson) {
        boolean isSuccess = false;
        // Only the result code decides the outcome; the response body is not inspected.
        isSuccess = (getResCode() == 0);
        return isSuccess;
    }
}
