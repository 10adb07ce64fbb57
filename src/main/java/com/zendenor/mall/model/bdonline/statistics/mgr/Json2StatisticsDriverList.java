/*
 * Extracts the "data" array of a driving statistics response, passes its JSON text to
 * StatisticsDriverMgr, and returns the element count.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2StatisticsDriverList {

    public static int json2StatisticsDriverList(JSONObject response) {
        int size = -1;
        try {
            JSONArray list = response.getJSONArray("data");
            size = list.length();
            // A result of 0 means an empty array was handed over. -1 only comes from the catch
            // block, for example when "data" is missing or is not a JSON array.
            StatisticsDriverMgr.saveStatisticsDriverListJson(list.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询开车统计数据json出错" + e.toString());
            CrashReport.postCatchedException(e);
            return -1;
        }
        return size;
    }


}
