/*
 * Parses a violation-query response into one ViolationStatistics that holds a ViolationRecordInfo
 * for each entry of data.list, plus the record count, total fine and total penalty points as
 * strings. A null root, a missing data object or list, an empty list and any parse error all give
 * null.
 */
package com.zendenor.mall.model.fht.violation.mgr;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.fht.violation.vo.ViolationRecordInfo;
import com.zendenor.mall.model.fht.violation.vo.ViolationStatistics;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2ViolationRecord {


    /**
     * 解析查询返回的 违法记录信息
     */
    public static ViolationStatistics json2IllegalInfo(JSONObject rootJson) {

        try {

            // Only a null root returns early here; a missing "data" object or "list" key makes
            // getJSONObject or getJSONArray throw, and the catch also turns that into null.
            if (rootJson == null || TextUtils.isEmpty(rootJson.toString())) {
                return null;
            }

            JSONObject data = rootJson.getJSONObject("data");
            if (data == null || TextUtils.isEmpty(data.toString())) {
                return null;
            }

            JSONArray dataList = data.getJSONArray("list");
            if (dataList == null) {
                return null;
            }

            int count = dataList.length();
            if (count == 0) {
                return null;
            }

            ViolationStatistics statistics = new ViolationStatistics();

            List<ViolationRecordInfo> lists = new ArrayList<>();

            int totalScore = 0;
            int countPrice = 0;

            for (int i = 0; i < count; i++) {

                JSONObject obj = (JSONObject) dataList.get(i);

                String time = JsonUtils.getStringFromJson(obj, "time");
                String address = JsonUtils.getStringFromJson(obj, "address");
                String content = JsonUtils.getStringFromJson(obj, "content");
                String legalnum = JsonUtils.getStringFromJson(obj, "legalnum");
                String price = JsonUtils.getStringFromJson(obj, "price");
                String score = JsonUtils.getStringFromJson(obj, "score");
                String illegalid = JsonUtils.getStringFromJson(obj, "illegalid");


                // Score and price are summed as integers while each record keeps the original
                // strings. Empty values are skipped, but a non-numeric or decimal value such as
                // "100.5" makes Integer.valueOf throw, so the whole result becomes null. Example:
                // prices "200", "" and "50" give countPrice 250.
                if (!TextUtils.isEmpty(score)) {

                    int tempScore = Integer.valueOf(score);

                    totalScore += tempScore;
                }

                if (!TextUtils.isEmpty(price)) {

                    int tempPrice = Integer.valueOf(price);

                    countPrice += tempPrice;
                }

                ViolationRecordInfo recordInfo = new ViolationRecordInfo();

                recordInfo.setTime(time);
                recordInfo.setAddress(address);
                recordInfo.setContent(content);
                recordInfo.setLegalNum(legalnum);
                recordInfo.setPrice(price);
                recordInfo.setScore(score);
                recordInfo.setIllegalId(illegalid);

                lists.add(recordInfo);
            }

            LogUtils.v("解析到" + count + "条违章记录");

            statistics.setIllegalList(lists);

            // count is the number of list entries, including entries whose score or price was
            // empty and so added nothing to the totals.
            statistics.setCount(String.valueOf(count));
            statistics.setPrice(String.valueOf(countPrice));
            statistics.setScore(String.valueOf(totalScore));

            return statistics;

        } catch (Exception e) {

            e.printStackTrace();

            LogUtils.e("解析违章查询信息json出错" + e.toString());

            CrashReport.postCatchedException(e);

            return null;
        }
    }
}
