/*
 * Builds the JSON body for a request that sets the work mode of the current watch terminal, and
 * treats a response code of zero as success. It posts to the same address as the ward-phone task
 * and differs only in sending workMode. Call setWorkMode before the parameters are built;
 * otherwise the int field's default of 0 is sent.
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
public class UpdateWatchWorkModeTask extends OkHttpPostJsonTask<Boolean> {
    //工作模式
    private int workMode;

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            // With no logged-in user the empty object is returned, so no token, mode or terminal
            // id is sent.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("添加儿童手表工作模式数据失败 token " + null);
                return params;
            }
            params.put("token", FhtLoginHelper.INSTANCE.getToken());
            params.put("workMode", workMode);
            params.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
            return params;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("UpdateWatchWorkModeTask " + e.toString());
        }
        // Reached only when building the parameters throws; the caller then gets an empty object.
        return jsonObject;
    }

    @Override
    protected Boolean parseResponse(JSONObject resData) {
        // Success depends only on the result code; resData is ignored.
        return getResCode() == 0;
    }

    @Override
    protected String initAction() {
        return "https://service.example/ims/sys/childrenwatch/tokenCheck/updateCWDevice.shtml";
    }


}
