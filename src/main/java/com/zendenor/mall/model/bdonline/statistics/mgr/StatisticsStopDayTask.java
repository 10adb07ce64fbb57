/*
 * Builds the request for one day's stop records. The caller sets a date string, and initParams
 * turns it into the token, the terminal ID and a begin/end time. parseResponse hands the reply to
 * Json2StatisticsStopDayList.
 */
package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.zendenor.mall.base.utils.DateUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.sql.Date;

import org.json.JSONObject;

public class StatisticsStopDayTask extends OkHttpPostJsonTask<Integer> {

    /**
     * Must be in yyyy-[m]m-[d]d form for java.sql.Date.valueOf, and must be set before initParams
     * runs.
     */
    private String datatime;

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    @Override
    protected Integer parseResponse(JSONObject jsonObject) {

        return Json2StatisticsStopDayList.json2StatisticsStopDayList(jsonObject);
    }

    @Override
    protected JSONObject initParams() {

        try {
            JSONObject params = new JSONObject();

            // Without a login an empty JSON object is returned, not null; null results only from
            // an exception.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("StatisticsStopDayTask token null");
                return params;
            }
            params.put("token", FhtLoginHelper.INSTANCE.getToken());
            params.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());

            // Both bounds are built from the same date, so they carry the same value. A null or
            // malformed datatime throws here, and the method then returns null.
            params.put("beginTime", DateUtils.formatDateTime(Date.valueOf(datatime),"yyyy-MM-dd HH:mm:ss"));
            params.put("endTime", DateUtils.formatDateTime(Date.valueOf(datatime),"yyyy-MM-dd HH:mm:ss"));

            return params;

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    @Override
    protected String initAction() {
        return "https://stats.example/ims/sys/gpsphone/tokenCheck/downStopVehicleLog.shtml";
    }
}
