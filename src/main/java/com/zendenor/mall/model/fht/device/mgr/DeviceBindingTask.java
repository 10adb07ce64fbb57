/*
 * Sends a bind request for one device, using the logged-in user's token and phone plus the fields
 * set through the setters. The returned data object is turned into a Device through Json2Device.
 * The setters must be called before the task runs, since initParams reads the fields at that
 * point.
 */
package com.zendenor.mall.model.fht.device.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 绑定设备
 */
public class DeviceBindingTask extends OkHttpPostJsonTask<Device> {
    private String deviceParam;
    //类型ID
    private int typeId;
    //设备编码
    private String terminalId;
    //sim卡编号
    private String sIMCard;
    //密码
    private String password;
    /**
     * Decides, together with typeId, whether the SIM card number goes into the request.
     */
    private boolean adminFlag;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setsIMCard(String sIMCard) {
        this.sIMCard = sIMCard;
    }

    public void setAdminFlag(boolean adminFlag) {
        this.adminFlag = adminFlag;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setDeviceParam(String deviceParam) {
        this.deviceParam = deviceParam;
    }

    @Override
    protected String initAction() {
        return "https://api.device-service.example/ims/sys/userTerminal/phone/tokenCheck/bindDevice.shtml";
    }

    @Override
    protected JSONObject initParams() {
        // Not logged in gives an empty object; an exception while building gives null and is
        // reported through CrashReport.
        JSONObject result = null;
        try {
            result = new JSONObject();

            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                result.put("token", FhtLoginHelper.INSTANCE.getToken());
                result.put("terminalId", terminalId);
                result.put("typeId",typeId);
                result.put("deviceParam",deviceParam);
                result.put("phone", FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode());
                // type 4 devices are bound without a SIM card
                if (adminFlag&& typeId!= 4) {
                    result.put("SIMCard", sIMCard);
                }
                result.put("password", password);
            } else {
                LogUtils.e("设备绑定失败 token null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            result = null;
        }
        return result;
    }

    @Override
    protected Device parseResponse(final JSONObject resJsonObj) {
        // Null when the response or its data is missing, or when Json2Device cannot build a
        // device; such a parse failure is only logged here.
        Device device = null;
        if (resJsonObj != null && !resJsonObj.isNull("data")) {

            try {

                device=Json2Device.json2Device(resJsonObj.getJSONObject("data"));
            } catch (Exception e) {
                LogUtils.e("设备解析失败 DeviceBDInfo parseResponse");

            }
        }
        return device;
    }

}
