/*
 * Turns the fence-list reply into Fence objects by walking the JSON array under data. The result
 * is null when the response or its data is missing, when the array is empty, or when parsing
 * throws. Otherwise it is a list with one Fence per non-null entry.
 */
package com.zendenor.mall.model.fht.watch.fence.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.utils.JsonUtils;
import com.zendenor.mall.model.bdonline.operation.vo.Fence;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 摘    要：将json数据转换为List<Fence>
 */

public class Json2WatchFenceList {

  /**
   * 解析电子围栏列表
   *
   * @param response 返回结果
   */
  public static List<Fence> json2FenceList(JSONObject response) {
    List<Fence> fenceList = null;
    try {
      if (response != null) {
        if (!response.isNull("data")) {
          fenceList = new ArrayList<>();
          //电子围栏列表
          JSONArray fenceArray = response.getJSONArray("data");
          //围栏数量
          int fenceNum = fenceArray.length();
          // An empty array returns null, not an empty list, so callers cannot tell it apart from
          // missing data.
          if (fenceNum == 0) {
            return null;
          }
          LogUtils.v("共下载到" + fenceNum + "个电子围栏");
          //解析每个围栏
          for (int i = 0; i < fenceNum; i++) {
            // The cast throws for a non-object entry; control then reaches the catch, and any
            // fences already parsed are discarded.
            JSONObject fenceObj = (JSONObject) fenceArray.get(i);
            //排除一些错误数据
            if (fenceObj != null) {
              String beginTime = JsonUtils.getStringFromJson(fenceObj, "beginTime");
              String endTime = JsonUtils.getStringFromJson(fenceObj, "endTime");
              // Values are read through JsonUtils, so how it treats an absent key decides the
              // default each field gets.
              double latitude = JsonUtils.getDoubleFromJson(fenceObj, "latitude");
              double longitude = JsonUtils.getDoubleFromJson(fenceObj, "longitude");
              JsonUtils.getDoubleFromJson(fenceObj, "latitude_repair");
              JsonUtils.getDoubleFromJson(fenceObj, "longitude_repair");
              int id = JsonUtils.getIntFromJson(fenceObj, "id");
              int timeType = JsonUtils.getIntFromJson(fenceObj, "timeType");
              int radius = JsonUtils.getIntFromJson(fenceObj, "radius");
              String name = JsonUtils.getStringFromJson(fenceObj, "name");

              // Radius, id and timeType are read as ints here, while the add request sends radius
              // as a string.
              Fence fence = new Fence();
              fence.setLatitude(latitude);
              fence.setLongitude(longitude);
              fence.setName(name);
              fence.setRadius(radius);
              fence.setBeginTime(beginTime);
              fence.setEndTime(endTime);
              fence.setTimeType(timeType);
              fence.setId(id);
              fenceList.add(fence);
            }
          }
          LogUtils.v("共解析到" + fenceList.size() + "个电子围栏");
        }
      }
    } catch (Exception e) {
      CrashReport.postCatchedException(e);
      e.printStackTrace();
      LogUtils.e("下载电子围栏出错" + e.toString());
      // Any failure yields null rather than a partial list, after being reported to the crash
      // reporter and the log.
      return null;
    }
    return fenceList;
  }
}
