/*
 * Builds the request body for a check that the logged-in user is an admin of one device, given by
 * terminalId and typeId, and returns the server's result code unchanged. Callers set both fields
 * before the task runs.
 */
package com.zendenor.mall.model.fht.device.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 *
 * 物链设备 管理员验证
 *
 */
public class DeviceAdminVerificationTask extends OkHttpPostJsonTask<Integer> {

    //设备类型
    private int typeId;
    //设备Id
    private String terminalId;


    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    @Override
    protected String initAction() {
        return "https://api.device-service.example/ims/sys/userTerminal/phone/tokenCheck/verifyingAdmin.shtml";
    }

    @Override
    protected JSONObject initParams() {
        // When no user is logged in an empty object is sent, not null; only an exception while
        // building yields null, which is also reported through CrashReport.
        JSONObject result = null;
        try {
            result = new JSONObject();

            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                result.put("token", FhtLoginHelper.INSTANCE.getToken());
                result.put("terminalId",terminalId);
                result.put("phone", FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode());
                result.put("typeId",typeId);
            } else {
                LogUtils.e("设备管理员验证失败 token null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            result = null;
        }
        return result;
    }

    @Override
    protected Integer parseResponse(final JSONObject resJsonObj) {
        // The body is not read; the outcome is the result code held by the base class.
        return getResCode();
    }

}
