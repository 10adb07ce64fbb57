package com.zendenor.mall.model.bdonline.statistics.mgr;

import com.apkfuns.logutils.LogUtils;
import com.zendenor.mall.base.helper.DeviceHelper;
import com.zendenor.mall.base.helper.FhtLoginHelper;
import com.zendenor.mall.base.http.OkHttpPostJsonTask;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

/**
 * Fetches the per-day totals (day, mileage, openTime, stopTime) between beginDay and endDay for the
 * parking chart. Json2StatisticsStopList stores the rows through StatisticsStopMgr and returns their
 * count.
 */
public class StatisticsStopTask extends OkHttpPostJsonTask<Integer> {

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
        return Json2StatisticsStopList.json2StatisticsStopList(jsonObject);
    }

    @Override
    protected JSONObject initParams() {
        try {
            JSONObject params = new JSONObject();
            // When logged out, an empty params object is returned, not null.
            if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
                LogUtils.e("StatisticsStopTask token null");
                return params;
            }

            params.put("token", FhtLoginHelper.INSTANCE.getToken());
            params.put("terminalId", DeviceHelper.INSTANCE.getTerminalID());
            // Both days are sent exactly as given, in the yyMMdd form the fragment keeps.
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
        // The per-day count list carries mileage, openTime and stopTime for each day.
        return "https://stats.example/ims/sys/gpsphone/tokenCheck/downGpsDataDayCount.shtml";
    }
}
