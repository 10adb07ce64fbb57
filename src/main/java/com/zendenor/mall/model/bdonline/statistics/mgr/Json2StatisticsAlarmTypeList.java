/*
 * Reads the "data" array of an alarm type response and hands its JSON text to StatisticsAlarmMgr,
 * which upserts the types into Realm. The method returns the number of types received, or -1 when
 * the array cannot be read.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2StatisticsAlarmTypeList {

    public static int json2StatisticsAlarmTypeList(JSONObject response) {
        int size = -1;
        try {
            JSONArray list = response.getJSONArray("data");
            size = list.length();
            // Types are upserted, not cleared first, so types missing from this response stay
            // stored. Errors while writing are caught in the manager and still leave the count
            // returned here.
            StatisticsAlarmMgr.saveStatisticsAlarmTypeListJson(list.toString());
            LogUtils.v("查询到" + size + "条报警类型");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询统计数据json出错" + e.toString());
            CrashReport.postCatchedException(e);
            return -1;
        }
        return size;
    }


}
