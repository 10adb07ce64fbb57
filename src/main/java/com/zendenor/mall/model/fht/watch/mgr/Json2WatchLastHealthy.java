/*
 * Turns a server reply into a WatchHealthy by reading createDate, heartRate, highPressure and
 * lowPressure from its data object.
 */
package com.zendenor.mall.model.fht.watch.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.watch.vo.WatchHealthy;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class Json2WatchLastHealthy  {
    public static WatchHealthy json2WatchLastHealthy(JSONObject data) {
        // A null reply or a missing or null data field gives null, so callers must check the
        // result before use.
        if (data == null || data.isNull("data")) {
            return null;
        }
        try {
            WatchHealthy healthy = new WatchHealthy();
            data = data.getJSONObject("data");
            String createDate = JsonUtils.getStringFromJson(data, "createDate");
            int heartRate = JsonUtils.getIntFromJson(data, "heartRate");
            int highPressure = JsonUtils.getIntFromJson(data, "highPressure");
            int lowPressure = JsonUtils.getIntFromJson(data, "lowPressure");
            healthy.setCreateDate(createDate);
            healthy.setHeartRate(heartRate);
            healthy.setHighPressure(highPressure);
            healthy.setLowPressure(lowPressure);
            return healthy;
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
            LogUtils.e("Json2WatchLastHealthy 获取最后一次健康数据 json出错 " + e.toString());
            return null;
        }
    }
}
