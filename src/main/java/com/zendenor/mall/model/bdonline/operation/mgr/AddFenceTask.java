/*
 * Builds the request that creates a circular fence at a point and reports whether the server
 * accepted it. Callers set name, coordinates and radius before parameters are built. initParams
 * packs them with the login token and the device terminal id, initAction gives the add endpoint,
 * and parseResponse maps the result code to a Boolean.
 */
package com.zendenor.mall.model.bdonline.operation.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class AddFenceTask extends OkHttpPostJsonTask<Boolean> {
    private String name;
    private String latitude;
    private String longitude;
    private String radius;

    public void setName(String name) {
        this.name = name;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }


    /**
     * With no logged-in user, no field is added and an empty object is returned. If any put
     * throws, the separate empty jsonObject is returned instead of the partly filled one.
     */
    @Override
    protected JSONObject initParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jo = new JSONObject();
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                jo.put("token", FhtLoginHelper.INSTANCE.getToken());
                jo.put("name", name);
                jo.put("latitude", latitude);
                jo.put("longitude", longitude);
                jo.put("radius", radius);
                // Every fence added here gets timeType "0" and terminalType 1, whatever the caller
                // set.
                jo.put("timeType", "0");
                jo.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
                jo.put("terminalType", 1);
            } else {
                LogUtils.e("添加单子围栏数据失败 token null");
            }
            return jo;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("CompanyUserGetCarListTask " + e.toString());
        }
        return jsonObject;
    }


    /**
     * Yields true only when getResCode() is 0; the response body passed in is not read.
     */
    @Override
    protected Boolean parseResponse(JSONObject jsonObject) {
        if (getResCode() == 0){
            return true;
        }else {
            return false;
        }
    }

    @Override
    protected String initAction() {
        return "https://api.mall.example/ims/sys/gpsphone/tokenCheck/addCircleArea.shtml";
    }
}
