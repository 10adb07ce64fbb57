/*
 * Requests the logged-in user's bound devices of one type and turns the data array into a Device
 * list through Json2Device. It extends OkHttpFhtPostJsonTask, unlike the other device tasks shown,
 * which extend OkHttpPostJsonTask.
 */
package com.zendenor.mall.model.fht.device.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpFhtPostJsonTask;
import com.zendenor.mall.model.fht.device.vo.Device;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取绑定设备信息
 */
public class GetDeviceInfoTask extends OkHttpFhtPostJsonTask<List<Device>> {
private int typeId;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    protected String initAction() {
        return "https://api.device-service.example/ims/sys/userTerminal/phone/tokenCheck/getBindDeviceList.shtml";
    }

    @Override
    protected JSONObject initParams() {
        JSONObject result = null;
        try {
            result = new JSONObject();

            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                result.put("token", FhtLoginHelper.INSTANCE.getToken());
                result.put("typeId",typeId);
            } else {
                LogUtils.e("获取我的二手车列表失败 token null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            result = null;
        }
        return result;
    }

    @Override
    protected List<Device> parseResponse(final JSONObject resJsonObj) {
        // Returns null, never an empty list, when data is missing or empty or parsing fails; a
        // single entry can itself be null when that item fails to parse.
        return Json2Device.json2DeviceList(resJsonObj);
    }

}
