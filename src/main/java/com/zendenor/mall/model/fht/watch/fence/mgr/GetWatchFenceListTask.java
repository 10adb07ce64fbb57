/*
 * Requests the fence list for the current terminal and parses it into Fence objects. The body
 * carries only the login token and the terminal id. The base OkHttpPostJsonTask posts it to the
 * URL from initAction and hands the reply to Json2WatchFenceList, whose null result covers
 * missing, empty or unreadable data.
 */
package com.zendenor.mall.model.fht.watch.fence.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.model.bdonline.operation.vo.Fence;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.json.JSONObject;

/**
 * 摘    要：获取单子围栏列表
 */

public class GetWatchFenceListTask extends OkHttpPostJsonTask<List<Fence>> {

  @Override
  protected JSONObject initParams() {
    JSONObject params = new JSONObject();
    try {
      if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
        String token = FhtLoginHelper.INSTANCE.getToken();
        params.put("token", token);
        params.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
      } else {
        LogUtils.e("获取单子围栏数据失败 token null");
      }
    } catch (Exception e) {
      CrashReport.postCatchedException(e);
      e.printStackTrace();
      LogUtils.e("CompanyUserGetCarListTask " + e.toString());
    }
    return params;
  }

  @Override
  protected List<Fence> parseResponse(JSONObject obj) {
    return Json2WatchFenceList.json2FenceList(obj);
  }

  @Override
  protected String initAction() {
    return "https://api.fleet-portal.example/ims/sys/gpsphone/tokenCheck/downCircleArea.shtml";
  }
}
