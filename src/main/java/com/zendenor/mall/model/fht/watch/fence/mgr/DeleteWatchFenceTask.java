/*
 * Builds and posts a request that deletes one fence by id, using the base OkHttpPostJsonTask flow:
 * initParams for the body, initAction for the URL, and parseResponse, which is true only for
 * response code 0. setId must be called first, since a null id leaves the key out of the body.
 */
package com.zendenor.mall.model.fht.watch.fence.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 摘    要：删除单子围栏
 */

public class DeleteWatchFenceTask extends OkHttpPostJsonTask<Boolean> {

  private String id;

  public void setId(String id) {
    this.id = id;
  }

  @Override
  protected JSONObject initParams() {
    JSONObject params = new JSONObject();
    try {
      JSONObject obj = new JSONObject();
      if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
        String token = FhtLoginHelper.INSTANCE.getToken();
        obj.put("token", token);
        obj.put("id", id);
        return obj;
      } else {
        LogUtils.e("删除单子围栏数据失败 token null");
        return obj;
      }
    } catch (Exception e) {
      CrashReport.postCatchedException(e);
      e.printStackTrace();
      LogUtils.e("CompanyUserGetCarListTask " + e.toString());
    }
    return params;
  }

  @Override
  protected Boolean parseResponse(JSONObject obj) {
    return getResCode() == 0;
  }

  @Override
  protected String initAction() {
    return "https://api.fleet-portal.example/ims/sys/gpsphone/tokenCheck/deleteCircleArea.shtml";
  }
}
