/*
 * Posts a JSON request for the vehicle's last reported position and turns the JSON reply into a
 * CarLastLocation through Json2CarLastLocation. The result is null when parsing fails. The three
 * overrides supply the base POST task with the endpoint, the request body and the reply parser.
 */
package com.zendenor.mall.model.bdonline.car.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.bdonline.car.vo.CarLastLocation;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 查询车辆最后一次位置信息
 */
public class GetCarLastLocationTask extends OkHttpPostJsonTask<CarLastLocation> {

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject jo = new JSONObject();
            // With no app login, an empty JSON object is returned instead of null, so the body
            // carries neither token nor terminal ID.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("获取车辆最后一次位置失败 token null");
                return jo;
            }
            jo.put("token", FhtLoginHelper.INSTANCE.getToken());
            jo.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
            return jo;
        } catch (Exception e) {
            // If building the body throws, the failure is reported to the crash service and the
            // method falls through to return null.
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected CarLastLocation parseResponse(JSONObject jo) {
        return Json2CarLastLocation.json2CarLastLocation(jo);
    }

    @Override
    protected String initAction() {
        return "https://service.example/ims/sys/gpsphone/tokenCheck/downlastGpsData.shtml";
    }

}
