/*
 * Takes the "data" array from an alarm query response, passes its JSON text to StatisticsAlarmMgr,
 * which replaces all stored alarm records, and returns the array length. It returns -1 when
 * reading the array throws.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2StatisticsAlarmList {

    public static int json2StatisticsAlarmList(JSONObject response) {
        int count = -1;
        try {
            JSONArray list = response.getJSONArray("data");
            count = list.length();
            // Failures while saving are caught inside StatisticsAlarmMgr, so they do not turn the
            // result into -1. An empty array clears the stored alarms and returns 0.
            StatisticsAlarmMgr.saveStatisticsAlarmListJson(list.toString());
            LogUtils.v("查询到" + count + "条报警数据");
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询报警数据json出错" + e.toString());
            CrashReport.postCatchedException(e);
            return -1;
        }
    }


}
