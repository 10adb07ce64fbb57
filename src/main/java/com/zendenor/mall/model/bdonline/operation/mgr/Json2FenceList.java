/*
 * Converts a server reply whose data field holds an array of fence objects into a list of Fence
 * values. Each element's fields are read with JsonUtils helpers, its coordinates are scaled down,
 * and a Fence is filled through its setters. Null is returned instead of a list when the reply or
 * its data field is null, when the array is empty, or when any step throws.
 */
package com.zendenor.mall.model.bdonline.operation.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.bdonline.operation.vo.Fence;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Json2FenceList {

    public static List<Fence> json2FenceList(JSONObject json) {

        try {

            if (json != null && !json.isNull("data")) {

                List<Fence> galert = new ArrayList<Fence>();

                JSONArray data = json.getJSONArray("data");

                int dataCount = data.length();

                // An empty array yields null, not an empty list, so callers see the same result
                // for no fences as for no data.
                if (dataCount == 0)
                    return null;
                else {
                    LogUtils.v("共下载到" + dataCount + "个电子围栏");
                }
                for (int i = 0; i < dataCount; i++) {
                    // An element that is not a JSONObject makes this cast throw, and the catch
                    // below turns that into a null result for the whole list.
                    JSONObject temp = (JSONObject) data.get(i);
                    Fence fence;
                    if (temp != null) {

                        String beginTime = JsonUtils.getStringFromJson(temp,"beginTime");
                        String endTime = JsonUtils.getStringFromJson(temp,"endTime");
                        double latiude = JsonUtils.getDoubleFromJson(temp,"latitude");
                        double longitude = JsonUtils.getDoubleFromJson(temp,"longitude");
                        double latitude_repair = JsonUtils.getDoubleFromJson(temp,"latitude_repair");
                        double longitude_repair = JsonUtils.getDoubleFromJson(temp,"longitude_repair");
                        int id = JsonUtils.getIntFromJson(temp,"id");
                        int timeType = JsonUtils.getIntFromJson(temp,"timeType");
                        int radius = JsonUtils.getIntFromJson(temp,"radius");
                        String name = JsonUtils.getStringFromJson(temp,"name");

                        fence = new Fence();

                        // Coordinates are divided by one million; for example, a stored latitude
                        // of 39904200 becomes 39.9042.
                        fence.setLatitude(latiude / 1e6);
                        fence.setLongitude(longitude /1e6);
                        fence.setName(name);
                        fence.setRadius(radius);
                        fence.setBeginTime(beginTime);
                        fence.setEndTime(endTime);
                        fence.setTimeType(timeType);
                        fence.setId(id);


                        galert.add(fence);
                    }
                }
                LogUtils.v("共解析到" + galert.size() + "个电子围栏");

                return galert;
            } else {
                return null;
            }

        } catch (Exception ex) {
            // A failure is reported to the crash service and logged, and any fences already parsed
            // are discarded.
            CrashReport.postCatchedException(ex);
            ex.printStackTrace();
            LogUtils.e("下载电子围栏出错" + ex.toString());
            return null;
        }
    }
}
