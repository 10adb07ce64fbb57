/*
 * Asks the server to unbind one device, given by terminalId and typeId, for the logged-in user,
 * and reports success as a Boolean. Both setters must be called before the task runs.
 */
package com.zendenor.mall.model.fht.device.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 设备解绑
 */
public class DeviceUnBindTask extends OkHttpPostJsonTask<Boolean> {
    //设备编码
    private String terminalId;
    //类型ID
    private int typeId;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }


    @Override
    protected String initAction() {
        return "https://api.device-service.example/ims/sys/userTerminal/phone/tokenCheck/unbindDevice.shtml";
    }

    @Override
    protected JSONObject initParams() {
        // An empty object is returned when nobody is logged in; null is returned only if building
        // throws.
        JSONObject result = null;
        try {
            result = new JSONObject();
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                result.put("token", FhtLoginHelper.INSTANCE.getToken());
                result.put("terminalId", terminalId);
                result.put("typeId", typeId);
                result.put("phone", FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode());
            } else {
                LogUtils.e("设备解绑失败 token null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            result = null;
        }
        return result;
    }

    @Override
    protected Boolean parseResponse(final JSONObject resJsonObj) {
        // True only for result code 0; any other code gives false, and the body is ignored.
        return getResCode() == 0 ? true : false;
    }

}
