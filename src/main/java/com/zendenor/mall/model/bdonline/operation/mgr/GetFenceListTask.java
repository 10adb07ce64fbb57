/*
 * Requests this device's fence list and converts the reply into Fence objects. initParams adds the
 * login token and terminal id, initAction gives the download endpoint, and parseResponse hands the
 * whole reply to Json2FenceList.
 */
package com.zendenor.mall.model.bdonline.operation.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.bdonline.operation.vo.Fence;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

public class GetFenceListTask extends OkHttpPostJsonTask<List<Fence>> {


    /**
     * A single object is filled and returned in every case. It is empty when no user is logged in,
     * and after an exception it holds whatever was put before it.
     */
    @Override
    protected JSONObject initParams() {
        JSONObject jo = new JSONObject();
        try {
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                jo.put("token", FhtLoginHelper.INSTANCE.getToken());
                jo.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());

            } else {
                LogUtils.e("获取单子围栏数据失败 token null");
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("CompanyUserGetCarListTask " + e.toString());
        }
        return jo;
    }


    /**
     * The result may be null rather than a list: Json2FenceList returns null for a missing or
     * empty data array or for a parse error.
     */
    @Override
    protected List<Fence> parseResponse(JSONObject jsonObject) {
        return Json2FenceList.json2FenceList(jsonObject);
    }

    @Override
    protected String initAction() {
        return "https://api.mall.example/ims/sys/gpsphone/tokenCheck/downCircleArea.shtml";
    }
}
