/*
 * Sends a request to add a circular fence for the current terminal. Callers set name, latitude,
 * longitude and radius through the setters. The base OkHttpPostJsonTask then builds the body with
 * initParams, posts it to the URL from initAction and converts the reply with parseResponse. The
 * result is true only when the response code is 0.
 */
package com.zendenor.mall.model.fht.watch.fence.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * 摘    要：添加单子围栏
 */

public class AddWatchFenceTask extends OkHttpPostJsonTask<Boolean> {

  /**
   * Coordinates and radius are kept and sent as strings, unchanged; a setter never called leaves
   * its field null, and org.json's put drops a null value, so that key is left out of the body.
   */
  private String latitude;
  private String longitude;
  private String radius;
  private String name;

  public void setName(String name) {
    this.name = name;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public void setRadius(String radius) {
    this.radius = radius;
  }

  @Override
  protected JSONObject initParams() {
    JSONObject params = new JSONObject();
    try {
      JSONObject obj = new JSONObject();
      // Without a logged-in user the body is an empty object; the request is not stopped here.
      if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
        String token = FhtLoginHelper.INSTANCE.getToken();
        obj.put("token", token);
        obj.put("name", name);
        obj.put("latitude", latitude);
        obj.put("longitude", longitude);
        obj.put("radius", radius);
        // timeType and terminalType are the same fixed values on every add request.
        obj.put("timeType", "0");
        obj.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
        obj.put("terminalType", 2);
        return obj;
      } else {
        LogUtils.e("添加单子围栏数据失败 token null");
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
    return "https://api.fleet-portal.example/ims/sys/gpsphone/tokenCheck/addCircleArea.shtml";
  }
}
