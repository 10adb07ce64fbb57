/*
 * Builds the request for one day's driving records. The caller sets a date string, and initParams
 * turns it into the token, the terminal ID and a begin/end time pair. parseResponse passes the
 * reply to Json2StatisticsDriverDayList.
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

public class StatisticsDriverDayTask extends OkHttpPostJsonTask<Integer> {

    /**
     * Must be a date in yyyy-[m]m-[d]d form, the only form java.sql.Date.valueOf accepts. It must
     * be set before initParams runs.
     */
    private String datatime;

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    @Override
    protected Integer parseResponse(JSONObject jsonObject) {
       return Json2StatisticsDriverDayList.json2StatisticsDriverDayList(jsonObject);
    }

    @Override
    protected JSONObject initParams() {

        try {
            JSONObject params = new JSONObject();
            // Without a login the body is an empty JSON object, not null; only a thrown exception
            // makes the method return null.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("StatisticsDriverDayTask token null");
                return params;
            }

            params.put("token", FhtLoginHelper.INSTANCE.getToken());
            params.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
            // Both bounds come from the same parsed date, so beginTime and endTime carry the same
            // value. A malformed or null datatime throws here, and the method then returns null.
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
        return "https://stats.example/ims/sys/gpsphone/tokenCheck/downOpenVehicleLog.shtml";
    }
}
