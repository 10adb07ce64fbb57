/*
 * Takes the "data" array from a statistics response, passes its JSON text to StatisticsMgr, and
 * returns the element count.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2StatisticsList {

    public static int json2StatisticsList(JSONObject response) {
        int count = -1;
        try {
            JSONArray list = response.getJSONArray("data");
            count = list.length();
            // The count is read before the save call, so it reflects the response regardless of
            // what the save does. A missing or non-array "data" field skips the save and returns
            // -1.
            StatisticsMgr.saveStatisticsListJson(list.toString());
            return count;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("查询统计数据json出错" + e.toString());
            CrashReport.postCatchedException(e);
            return -1;
        }


    }


}
