/*
 * Sends one change to a bound device, taken from the Device passed to setDevice, and reports
 * whether the server answered with code 0. The device's modify tag picks the single field added
 * beside the token, terminal, type and phone. The tag itself is sent as status.
 */
package com.zendenor.mall.model.fht.device.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 *
 * 修改设备信息
 */
public class DeviceUpdateTask extends OkHttpPostJsonTask<Boolean> {

    private Device device;
    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    protected String initAction() {
        return "https://api.device-service.example/ims/sys/userTerminal/phone/tokenCheck/updateDeviceInfo.shtml";
    }

    @Override
    protected JSONObject initParams() {
        JSONObject result = null;
        try {
            result = new JSONObject();
            // A null device is handled like a logged-out user: an empty object is returned and the
            // same log line is written.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()&&device!=null) {
                result.put("token", FhtLoginHelper.INSTANCE.getToken());
                //设备编码
                result.put("terminalId", device.getTerminalId());
                //设备类型ID
                result.put("typeId", device.getTypeId());
                //用户手机号
                result.put("phone", FhtLoginHelper.INSTANCE.getFhtUserInfo().getUserCode());


                // Each tag adds at most one field, e.g. RESETPWD sends the password and status
                // only; an unknown or null tag sends just the common fields and status.
                if("UPDATEDEVICESIMCARD".equals(device.getModifyTag())){
                    result.put("SIMCard", device.getsIMCard());
                }
                if("RESETPWD".equals(device.getModifyTag())){
                    result.put("password", device.getPassword());
                }

                if("UPDATEDEVICENAME".equals(device.getModifyTag())){
                    result.put("deviceParam", device.getDeviceParam());
                }

                /**
                 1、修改设备名称：UPDATEDEVICENAME
                 2、修改 SIM 卡号：UPDATEDEVICESIMCARD
                 3、重置密码：RESETPWD*/
                result.put("status",device.getModifyTag());
            } else {
                LogUtils.e("DeviceUpdateTask token null");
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

        // True only for result code 0, whatever the body holds.
        return getResCode() == 0 ? true : false;
    }

}
