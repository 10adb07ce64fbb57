/*
 * Builds the request for driving totals over a range of days. The caller sets begin and end day
 * strings, and initParams packs them with the login token and terminal ID. parseResponse hands the
 * reply to Json2StatisticsDriverList.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class StatisticsDriverTask extends OkHttpPostJsonTask<Integer> {

    private String beginTime;
    private String endTime;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    protected Integer parseResponse(JSONObject jsonObject) {
        return Json2StatisticsDriverList.json2StatisticsDriverList(jsonObject);
    }

    @Override
    protected JSONObject initParams() {

        try {
            JSONObject params = new JSONObject();
            // When the user is not logged in, the body is an empty JSON object rather than null.
            // Null comes only from an exception while the body is built.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("StatisticsStopTask token null");
                return params;
            }

            params.put("token", FhtLoginHelper.INSTANCE.getToken());
            params.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
            // The day strings go out exactly as set, with no parsing or reformatting. An unset day
            // leaves its key out of the body, because JSONObject.put with a null value removes the
            // mapping.
            params.put("beginDay", beginTime);
            params.put("endDay", endTime);

            return params;

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://stats.example/ims/sys/gpsphone/tokenCheck/downGpsDataDayCount.shtml";
    }
}
