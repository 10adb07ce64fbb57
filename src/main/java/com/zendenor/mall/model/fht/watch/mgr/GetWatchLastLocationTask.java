/*
 * Builds the request for the watch's last reported position, posting the token, terminal ID and
 * user ID, and turns the reply into a WatchLocation through Json2WatchLastLocation.
 */
package com.zendenor.mall.model.fht.watch.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.fht.watch.vo.WatchLocation;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class GetWatchLastLocationTask extends OkHttpPostJsonTask<WatchLocation> {

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();
            // When the user is not logged in, the empty object is returned and neither the
            // terminal ID nor the user ID is sent.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                params.put("token", FhtLoginHelper.INSTANCE.getToken());
            } else {
                LogUtils.e("获取手表最后一次位置失败 token null");
                return params;
            }
            params.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
            params.put("userId", FhtLoginHelper.INSTANCE.getUserId());
            return params;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected WatchLocation parseResponse(JSONObject responseJson) {
        // Yields null if the reply is null or lacks a data object.
        WatchLocation watchLocation = Json2WatchLastLocation.json2WatchLastLocation(responseJson);
        return watchLocation;
    }

    @Override
    protected String initAction() {
        return "https://service.example/ims/sys/childrenwatch/tokenCheck/downlastCWTravelData.shtml";
    }
}
