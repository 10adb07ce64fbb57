/*
 * Builds the request for a watch's latest health reading, posting the login token and the terminal
 * ID, and turns the reply into a WatchHealthy through Json2WatchLastHealthy.
 */
package com.zendenor.mall.model.fht.watch.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.fht.watch.vo.WatchHealthy;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class GetLastHealthyDataTask extends OkHttpPostJsonTask<WatchHealthy> {
    @Override
    protected JSONObject initParams() {
        JSONObject params = new JSONObject();
        try {
            // Without an FHT login the parameters come back empty, and no terminal ID is added.
            if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                params.put("token", FhtLoginHelper.INSTANCE.getToken());
            } else {
                LogUtils.e("获取最后一次健康数据失败 token null");
                return params;
            }
            params.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            return null;
        }
        return params;
    }

    @Override
    protected WatchHealthy parseResponse(JSONObject responseJson) {
        // A null reply, or one whose data field is null, comes back as null.
        WatchHealthy watchHealthy = Json2WatchLastHealthy.json2WatchLastHealthy(responseJson);
        return watchHealthy;
    }

    @Override
    protected String initAction() {
        return "https://service.example/ims/sys/childrenwatch/tokenCheck/downlastHealthData.shtml";
    }
}
